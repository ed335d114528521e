package views

import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.ViewGoalData
import io.reactivex.Maybe

object ViewHelpers {
    /** The click listener set on [view], read from the view's listener info; null when there is none. */
    @JvmStatic fun getOnClickListener(view: View): View.OnClickListener? {
        val info = View::class.java.getDeclaredField("mListenerInfo").apply { isAccessible = true }.get(view) ?: return null
        return info.javaClass.getDeclaredField("mOnClickListener").apply { isAccessible = true }.get(info) as View.OnClickListener?
    }

    /** The view of [viewGoalData] in [fragment]'s view, found by its id name; empty when there is none. */
    @JvmStatic fun findGoalView(fragment: Fragment, viewGoalData: ViewGoalData): Maybe<View> = Maybe.fromCallable { lb.findGoalView(fragment, viewGoalData) }
}
