/*
 * One-time injection hook that LoginBaseActivity registers, guarded by the host's injected flag.
 */
package app.ui.listener;

import android.content.Context;

import com.mivivel.altafi.tvonline.ui.auth.LoginActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/** Runs the login activity's injection once, as soon as its context is available. */
public final class LoginInjector implements OnContextAvailableListener {

    public final LoginBaseActivity host;

    public LoginInjector(LoginBaseActivity activity) {
        host = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        LoginBaseActivity activity = host;
        // The flag is set before the component is fetched, so later context callbacks skip this
        // block even if the steps below throw.
        if (!activity.injected) {
            activity.injected = true;
            // The first call creates the component manager; the casts to LoginComponent and
            // LoginActivity fail if the host is another type.
            LoginComponent component = ((LoginComponent) activity.generatedComponent());
            LoginActivity loginActivity = (LoginActivity) activity;
            component.injectLoginActivity();
        }
    }
}
