package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.savedstate.SavedStateRegistry;

import kotlin.jvm.internal.Intrinsics;

/**
 * 在 ON_START 时将 {@link SavedStateRegistry#isAllowingSavingState} 置为 true，在 ON_STOP 时置为 false。
 */
public final class SavedStateStartStopObserver implements LifecycleEventObserver {

    public final SavedStateRegistry registry;

    public SavedStateStartStopObserver(SavedStateRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        SavedStateRegistry savedState = registry;
        // Events other than ON_START and ON_STOP, including ON_DESTROY, leave isAllowingSavingState unchanged, so it
        // keeps the value from the last start or stop.
        Intrinsics.checkNotNullParameter(savedState, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            savedState.setAllowingSavingState$savedstate_release(true);
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedState.setAllowingSavingState$savedstate_release(false);
        }
    }
}
