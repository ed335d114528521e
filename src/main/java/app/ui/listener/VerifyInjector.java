package app.ui.listener;

import com.mivivel.altafi.tvonline.ui.auth.VerifyActivity;

import contextaware.ContextAvailableListener;

/** Runs the verify activity's injection once, as soon as its context is available. */
public final class VerifyInjector implements ContextAvailableListener {

    public final VerifyBaseActivity host;

    public VerifyInjector(VerifyBaseActivity activity) {
        host = activity;
    }

    @Override
    public final void inject() {
        VerifyBaseActivity activity = host;
        if (!activity.injected) {
            activity.injected = true;
            ((VerifyListener) activity.generatedComponent()).onVerified(((VerifyActivity) activity));
        }
    }
}
