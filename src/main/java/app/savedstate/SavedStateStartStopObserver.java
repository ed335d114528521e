package app.savedstate;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.l_2;
import androidx.lifecycle.n_2;

import runtime.Checks;

/**
 * 在 ON_START 时将 {@link androidx.savedstate.a_2#f} 置为 true，在 ON_STOP 时置为 false。
 */
public final class SavedStateStartStopObserver implements l_2 {

    public final androidx.savedstate.a_2 registry;

    public SavedStateStartStopObserver(androidx.savedstate.a_2 registry) {
        this.registry = registry;
    }

    @Override
    public final void c(n_2 source, Lifecycle.Event event) {
        androidx.savedstate.a_2 savedState = registry;
        // Events other than ON_START and ON_STOP, including ON_DESTROY, leave f unchanged, so it
        // keeps the value from the last start or stop.
        Checks.checkNotNullParameter(savedState, "this$0");
        if (event == Lifecycle.Event.ON_START) {
            savedState.f = true;
        } else if (event == Lifecycle.Event.ON_STOP) {
            savedState.f = false;
        }
    }
}
