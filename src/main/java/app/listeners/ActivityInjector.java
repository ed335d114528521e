/*
 * Runs injection once for an InjectedBindingActivity when its context becomes available. The
 * injected flag makes later callbacks do nothing, and it is set before the component is fetched
 * and its onReady callback runs.
 */
package app.listeners;

import android.content.Context;

import com.mivivel.altafi.tvonline.ui.about.AboutActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjector implements OnContextAvailableListener {

    public final InjectedBindingActivity activity;

    public ActivityInjector(InjectedBindingActivity baseBindingActivity) {
        this.activity = baseBindingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        InjectedBindingActivity baseBindingActivity = this.activity;
        // Setting the flag first means a callback arriving again during onReady skips injection.
        if (!baseBindingActivity.injected) {
            baseBindingActivity.injected = true;
            InjectionCallback callback = (InjectionCallback) baseBindingActivity.generatedComponent();
            // The injected activity is expected to be an AboutActivity.
            AboutActivity aboutActivity = (AboutActivity) baseBindingActivity;
            callback.onReady();
        }
    }
}
