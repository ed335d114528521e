/*
 * Runs injection once for an InjectableActivity when its context becomes available, fetching the
 * generated component and calling its inject method.
 */
package app.hilt.activity;

import android.content.Context;

import com.mivivel.altafi.tvonline.ui.image.ImageActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectListener implements OnContextAvailableListener {
    public final InjectableActivity activity;

    public ActivityInjectListener(InjectableActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectable = activity;
        if (!injectable.injected) {
            // The flag is set before injecting, so a repeated callback finds it true and does
            // nothing.
            injectable.injected = true;
            ActivityInjector injector = (ActivityInjector) injectable.generatedComponent();
            // fails fast unless the activity is an ImageActivity
            ImageActivity imageActivity = (ImageActivity) injectable;
            injector.inject();
        }
    }
}
