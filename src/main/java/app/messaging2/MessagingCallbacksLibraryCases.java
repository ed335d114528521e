// Out of the build (build/excluded.txt): parts of the merged-lambda class app.messaging2.MessagingCallbacks whose types
// stand nowhere: notifier.Notifier.Listener and targets.Target (with Target.Config) are no class of a library in the
// build or of the tree, and nothing else names them. Nothing creates this constructor. Their lines are kept here unchanged.

// Imports of the parts below:
import notifier.Notifier;
import targets.Target;

// The class header's Notifier.Listener role goes with them.
public final class MessagingCallbacks implements ThrowingFunction, ThrowingConsumer, Notifier.Listener {

    /**
     * Only the kind is kept from these arguments.
     */
    public MessagingCallbacks(Target.Config config, boolean enabled, int kind) {
        this.kind = kind;
    }

    @Override
    public final void onEvent(Object object) {
        switch (this.kind) {
            // Only kind 0 activates the target. Every other kind deactivates it.
            case 0:
                ((Target) object).activate();
                return;
            default:
                ((Target) object).deactivate();
                return;
        }
    }
}
