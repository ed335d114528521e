/*
 * Injects the activity through its Hilt component the first time its context becomes available.
 */
package ui.base;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivivel.altafi.tvonline.ui.splash.SplashActivity;

public final class SplashInjectionCallback implements OnContextAvailableListener {
    public final HiltBaseActivity activity;

    public SplashInjectionCallback(HiltBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltBaseActivity baseActivity = this.activity;

        // inject only once
        if (!baseActivity.injected) {
            // The flag is set before injecting, so a repeated context event does nothing. The
            // activity must be a SplashActivity and the component a SplashActivityInjector, or the
            // casts throw.
            baseActivity.injected = true;
            ((SplashActivityInjector) baseActivity.generatedComponent()).injectSplashActivity(
                    (SplashActivity) baseActivity);
        }
    }
}
