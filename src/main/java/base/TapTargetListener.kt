package base

import android.widget.CompoundButton
import com.mivivel.altafi.tvonline.ui.setting.SettingActivity

/**
 * Stores whether the player screen shows its swipe walkthrough again.
 */
class TapTargetListener(
    private val activity: SettingActivity,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        activity.cache.showTapTargetReminder = isChecked
    }
}
