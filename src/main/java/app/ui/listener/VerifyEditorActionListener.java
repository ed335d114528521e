/*
 * Lets the keyboard's send action submit the code by clicking btnVerify; other actions trigger
 * nothing.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;


import app.ui.binding.VerifyBinding;

import kotlin.jvm.internal.Intrinsics;

public final class VerifyEditorActionListener implements TextView.OnEditorActionListener {
    public final VerifyBinding binding;

    public VerifyEditorActionListener(VerifyBinding verifyBinding) {
        this.binding = verifyBinding;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        VerifyBinding verifyBinding = this.binding;
        Intrinsics.checkNotNullParameter(verifyBinding, "$this_apply");
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            verifyBinding.btnVerify.performClick();
        }
        // Returns false even after clicking, so the action is reported as not consumed and the
        // view's default handling still runs.
        return false;
    }
}
