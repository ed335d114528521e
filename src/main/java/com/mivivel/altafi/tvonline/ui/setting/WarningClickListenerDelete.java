package com.mivivel.altafi.tvonline.ui.setting;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.ui.splash.LockAppDialog;

import app.ui2.UiUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * "Forgot password" in the lock dialog: the dialog closes with a notice, and the stored code (and
 * with it the switch) stays as it was.
 */
public final class WarningClickListenerDelete implements Function0<Unit> {

    public final SettingActivity activity;
    public final LockAppDialog dialog;

    public WarningClickListenerDelete(SettingActivity activity, LockAppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke() {
        dialog.dismiss();
        activity.updateAppLockSwitch();
        UiUtilsKt.showToastMessage(activity, activity.getString(R.string.forget_password));
        return Unit.INSTANCE;
    }
}
