/*
 * Reacts to the settings lock switch by opening a LockAppDialog. Turning the switch on opens a
 * dialog with send and cancel handlers. Turning it off opens one seeded with the cached lock code,
 * with send, stay and confirm handlers. Each handler gets both the activity and the dialog.
 */
package com.mivivel.altafi.tvonline.ui.setting;

import android.widget.CompoundButton;

import com.mivivel.altafi.tvonline.ui.splash.LockAppDialog;

public final class LockSwitchListener implements CompoundButton.OnCheckedChangeListener {

    public final SettingActivity activity;

    public LockSwitchListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        final SettingActivity settingActivity = activity;

        // Only react to user taps, not to programmatic state changes.
        if (buttonView.isPressed()) {
            // Enabling passes no lock code, and only the send and cancel handlers are attached.
            if (isChecked) {
                LockAppDialog lockAppDialog = new LockAppDialog(settingActivity, true, true, null, 248);
                lockAppDialog.sendClick =
                        new SendClickListenerSet(settingActivity, lockAppDialog);
                lockAppDialog.canselClick =
                        new CanselClickListenerSet(settingActivity, lockAppDialog);
                lockAppDialog.show();
            } else {
                // Disabling hands the dialog the stored lock code from the activity cache and
                // attaches three handlers instead.
                LockAppDialog lockAppDialog = new LockAppDialog(settingActivity, false, false, settingActivity.getCache().getLockCode(), 240);
                lockAppDialog.sendClick =
                        new WarningClickListenerDelete(settingActivity, lockAppDialog);
                lockAppDialog.stayClick =
                        new StayClickListenerDelete(settingActivity, lockAppDialog);
                lockAppDialog.confirmClick =
                        new ConfirmClickListenerDelete(settingActivity, lockAppDialog);
                lockAppDialog.show();
            }
        }
    }
}
