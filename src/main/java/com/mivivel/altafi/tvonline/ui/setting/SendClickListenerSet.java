package com.mivivel.altafi.tvonline.ui.setting;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.ui.splash.LockAppDialog;

import app.ui2.UiUtilsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The new code entered in the lock dialog: a non-empty one is stored, the dialog closes and the
 * lock switch follows the stored code.
 */
public final class SendClickListenerSet implements Function1<String, Unit> {

    public final SettingActivity activity;
    public final LockAppDialog dialog;

    public SendClickListenerSet(SettingActivity activity, LockAppDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public Unit invoke(String password) {
        if (!password.isEmpty()) {
            activity.getCache().setPassword(password);
            dialog.dismiss();
            activity.updateAppLockSwitch();
            UiUtilsKt.showToastMessage(activity, activity.getString(R.string.password_has_set));
        }
        return Unit.INSTANCE;
    }
}
