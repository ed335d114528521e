/*
 * Runs once per activity when its context becomes available: the injected flag is set before
 * navigate is called, so a repeated callback returns early. The component is cast to
 * AllIranNavigator and the activity to AllIranActivity, so only an activity that is an
 * AllIranActivity, with a component of that type, gets through without a ClassCastException.
 */
package app.backpress;

import android.content.Context;

import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class ActivityInjectorCallback implements OnContextAvailableListener {
    public final InjectableActivity activity;


    /**
     * Registered by the InjectableActivity constructor, before any context exists.
     */
    public ActivityInjectorCallback(InjectableActivity injectableActivity) {
        this.activity = injectableActivity;
    }


    @Override
    public final void onContextAvailable(Context context) {
        InjectableActivity injectableActivity = this.activity;
        // Guards against a second pass handing the activity to navigate again.
        if (injectableActivity.injected) {
            return;
        }
        injectableActivity.injected = true;
        ((AllIranNavigator) injectableActivity.generatedComponent()).navigate((AllIranActivity) injectableActivity);
    }
}
