package app.ui.listener;

import com.mivivel.altafi.tvonline.ui.auth.LoginActivity;

import contextaware.ContextAvailableListener;

/** Runs the login activity's injection once, as soon as its context is available. */
public final class LoginInjector implements ContextAvailableListener {

    public final LoginBaseActivity host;

    public LoginInjector(LoginBaseActivity activity) {
        host = activity;
    }

    @Override
    public final void inject() {
        LoginBaseActivity activity = host;
        if (!activity.injected) {
            activity.injected = true;
            LoginComponent component = ((LoginComponent) activity.generatedComponent());
            LoginActivity loginActivity = (LoginActivity) activity;
            component.injectLoginActivity();
        }
    }
}
