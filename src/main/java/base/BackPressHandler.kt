package base

import androidx.activity.OnBackPressedCallback
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.ui.setting.SettingActivity

/**
 * Finishes the [SettingActivity] with a slide-left transition when back is pressed, as its
 * toolbar arrow does.
 */
class BackPressHandler(
    private val activity: SettingActivity,
) : OnBackPressedCallback(true) {

    override fun handleOnBackPressed() {
        activity.run {
            finish()
            overridePendingTransition(R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit)
        }
    }
}
