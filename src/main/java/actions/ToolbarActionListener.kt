package actions

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

/**
 * Keyboard actions of a toolbar's search field, by [kind]: 1 puts the keyboard of [target] (an activity) away when
 * the search key is pressed, the query being searched as it is typed.
 */
class ToolbarActionListener(private val kind: Int, private val target: Any) : TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        if (kind == 1 && actionId == EditorInfo.IME_ACTION_SEARCH) {
            val activity = target as Activity
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
            view.clearFocus()
            return true
        }
        return false
    }
}
