/*
 * Lets the keyboard's send action submit the login form by clicking btnLogin; other actions
 * trigger nothing.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


import app.ui.binding.LoginBinding;

import kotlin.jvm.internal.Intrinsics;

public final class LoginEditorActionListener implements TextView.OnEditorActionListener {
    public final LoginBinding binding;

    public LoginEditorActionListener(LoginBinding loginBinding) {
        this.binding = loginBinding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        LoginBinding loginBinding = this.binding;
        Intrinsics.checkNotNullParameter(loginBinding, "$this_apply");
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            loginBinding.btnLogin.performClick();
        }
        // Returns false even after clicking, so the action is reported as not consumed and the
        // view's default handling still runs.
        return false;
    }
}
