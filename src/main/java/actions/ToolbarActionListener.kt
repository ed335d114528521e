package actions

import android.view.KeyEvent
import android.widget.TextView
import com.mivivel.altafi.tvonline.ui.search.SearchActivity

/**
 * The keyboard action of a toolbar's search field. kind 1 (search): keeps the search field of
 * [SearchActivity]'s toolbar open, expanding it if it was closed.
 */
class ToolbarActionListener(val kind: Int, val target: Any) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (kind) {
            1 -> {
                val activity = target as SearchActivity
                activity.binding?.toolbar?.openSearch()
                return true
            }
        }
        return false
    }
}
