package base

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.ui.search.SearchActivity

/**
 * Enabled from the start, so it takes every back press. Search goes through its own two-step
 * back; any other screen closes with the slide-left transition, as its toolbar back does.
 */
class BackPressCallback(val activity: Activity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        if (activity is SearchActivity) {
            activity.handleBack()
        } else {
            activity.finish()
            activity.overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
    }
}

/**
 * The same callback under the name the settings screen uses.
 */
typealias BackPressHandler = BackPressCallback
