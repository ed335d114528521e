package clicks

import android.view.View

/** A click listener that the goals put on a button around its own; it is not wrapped twice. */
class WrappedClickListener(private val onClick: View.OnClickListener) : View.OnClickListener {
    override fun onClick(view: View) = onClick.onClick(view)
}
