package com.mivivel.altafi.tvonline.ui.setting;

import com.mivivel.altafi.tvonline.ui.splash.LockAppDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The lock dialog closed without removing the code: the lock stays and the switch shows it again.
 */
public final class StayClickListenerDelete implements Function0<Unit> {

    public final SettingActivity activity;
    public final LockAppDialog dialog;

    public StayClickListenerDelete(SettingActivity activity, LockAppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        activity.updateAppLockSwitch();
        return Unit.INSTANCE;
    }
}
