package views

import android.view.View

object ViewHelpers {
    /** The click listener set on [view], read from the view's listener info; null when there is none. */
    @JvmStatic fun getOnClickListener(view: View): View.OnClickListener? {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view) ?: return null
        return info.javaClass.getDeclaredField("mOnClickListener").apply { isAccessible = true }.get(info) as View.OnClickListener?
    }
}
