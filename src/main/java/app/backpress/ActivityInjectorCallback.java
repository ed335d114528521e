package app.backpress;

import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;

import hooks.ContextReadyListener;

public final class ActivityInjectorCallback implements ContextReadyListener {
    public final InjectableActivity activity;


    public ActivityInjectorCallback(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }


    @Override // hooks.ContextReadyListener
    public final void onInjected() {
        InjectableActivity injectableActivity = this.activity;
        // The flag makes navigate run at most once per activity, even if the context-available
        // callback fires again.
        if (injectableActivity.injected) {
            return;
        }
        injectableActivity.injected = true;
        ((AllIranNavigator) injectableActivity.generatedComponent()).navigate((AllIranActivity) injectableActivity);
    }
}
