package com.mivivel.altafi.tvonline.ui.setting;

import com.mivivel.altafi.tvonline.ui.splash.LockAppDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The lock dialog closed before a code was set: the lock switch goes back to the stored state.
 */
public final class CanselClickListenerSet implements Function0<Unit> {

    public final SettingActivity activity;
    public final LockAppDialog dialog;

    public CanselClickListenerSet(SettingActivity activity, LockAppDialog dialog) {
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
