package ui.base;

import com.mivivel.altafi.tvonline.ui.splash.SplashActivity;

/**
 * Obtained through generatedComponent() and called at most once per activity.
 */
public interface SplashActivityInjector {
    void injectSplashActivity(SplashActivity activity);
}
