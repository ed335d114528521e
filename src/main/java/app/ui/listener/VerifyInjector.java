/*
 * One-time hook for VerifyBaseActivity: on the first context callback, it marks the host injected
 * and passes it, cast to VerifyActivity, to the component's onVerified.
 */
package app.ui.listener;

import android.content.Context;

import com.mivivel.altafi.tvonline.ui.auth.VerifyActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Runs the verify activity's injection once, as soon as its context is available. */
public final class VerifyInjector implements OnContextAvailableListener {

    public final VerifyBaseActivity host;

    public VerifyInjector(VerifyBaseActivity activity) {
        host = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        VerifyBaseActivity activity = host;
        // The flag is set first, so repeated callbacks do nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((VerifyListener) activity.generatedComponent()).onVerified(((VerifyActivity) activity));
        }
    }
}
