/*
 * Turns every back press into a call to the activity's handleBack, since the callback starts
 * enabled.
 */
package app.backpress

import androidx.activity.OnBackPressedCallback

import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity

class BackPressCallback(val activity: AllIranActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.handleBack()
    }
}
