package app.profile

import androidx.activity.OnBackPressedCallback
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity

/**
 * Finishes the [ProfileActivity] with a slide-left transition when back is pressed.
 */
class ProfileBackHandler(
    private val activity: ProfileActivity,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.run {
            // The transition is overridden right after finish() so the exit uses the slide-left
            // animations.
            finish()
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit);
        }
    }
}
