package com.mivivel.altafi.tvonline.ui.setting;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.ui.splash.LockAppDialog;

import app.ui2.UiUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The stored code checked in the lock dialog: the right one removes the lock, a wrong one leaves the
 * dialog open with a notice.
 */
public final class ConfirmClickListenerDelete implements Function1<Boolean, Unit> {

    public final SettingActivity activity;
    public final LockAppDialog dialog;

    public ConfirmClickListenerDelete(SettingActivity activity, LockAppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(Boolean isValid) {
        if (isValid) {
            dialog.dismiss();
            activity.getCache().setPassword("");
            activity.updateAppLockSwitch();
            UiUtilsKt.showToastMessage(activity, activity.getString(R.string.password_has_delete));
        } else {
            UiUtilsKt.showToastMessage(activity, activity.getString(R.string.invalid_pass_match));
        }
        return Unit.INSTANCE;
    }
}
