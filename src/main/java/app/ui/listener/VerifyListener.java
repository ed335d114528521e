/*
 * Callback taking a VerifyActivity; VerifyInjector calls it once with the host.
 */
package app.ui.listener;

import com.mivivel.altafi.tvonline.ui.auth.VerifyActivity;

public interface VerifyListener {
    void onVerified(VerifyActivity activity);
}
