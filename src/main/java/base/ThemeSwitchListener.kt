package base

import app.ui.binding.SettingBinding
import com.mivivel.altafi.tvonline.ui.setting.SettingActivity
import com.mivivel.altafi.tvonline.utils.ThemeState
import com.rm.rmswitch.RMTristateSwitch

/**
 * The theme switch: position 0 light, 1 auto (follow the system), 2 dark, in the order of
 * theme_array. A move shows that entry's text, stores the theme and hands it to [debounced], which
 * applies the night mode once the switch has rested.
 */
class ThemeSwitchListener(
    private val binding: SettingBinding,
    private val texts: Array<String>,
    private val activity: SettingActivity,
    private val debounced: (ThemeState) -> Unit,
) : RMTristateSwitch.RMTristateSwitchObserver {

    override fun onCheckStateChange(switchView: RMTristateSwitch, state: Int) {
        val theme = when (state) {
            0 -> ThemeState.LIGHT
            2 -> ThemeState.DARK
            else -> ThemeState.AUTO_SYSTEM
        }
        binding.ts.setText(texts[state])
        activity.cache.theme = theme
        debounced(theme)
    }
}
