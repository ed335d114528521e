package ui.base;

import com.mivivel.altafi.tvonline.ui.splash.SplashActivity;

/**
 * Injects on first call only. The activity must be a SplashActivity, or the cast fails.
 */
public final class SplashInjectionCallback implements a.b_2 {
    public final HiltBaseActivity activity;

    public SplashInjectionCallback(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a() {
        HiltBaseActivity baseActivity = this.activity;

        // inject only once
        if (!baseActivity.injected) {
            // The flag is set before injecting, so a repeated callback does nothing even while
            // injection runs.
            baseActivity.injected = true;
            ((SplashActivityInjector) baseActivity.b()).injectSplashActivity(
                    (SplashActivity) baseActivity);
        }
    }
}
