package app.dialog;

import com.mivivel.altafi.tvonline.ui.setting.SettingActivity;

/**
 * Implemented by the activity component; fills SettingActivity's fields.
 */
public interface FragmentInjector {

    void injectSettingActivity(SettingActivity activity);
}
