package app.messaging2;

import java.util.List;

import functional.ThrowingConsumer;
import lifecycle.DisposableHandle;
import logging.PusheLog;
import support.Checks;

/**
 * Kind 0 appends each SubscriptionChange to the shared sink. Every other kind only logs the sink
 * as the tags being unsubscribed.
 */
public final class ChangeCollector implements ThrowingConsumer {
    public final int kind;
    public final List sink;

    public ChangeCollector(int kind, List list) {
        this.kind = kind;
        this.sink = list;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                DisposableHandle handle = (DisposableHandle) object;
                Checks.requireParameter(this.sink, "$tags");
                PusheLog.logger.debug("Tag", Checks.concat(this.sink, "UnSubscribing from tags "));
                break;
            }
            // The last case has no break and simply leaves the switch. The change must be non-null
            // before it is added.
            case 0: {
                SubscriptionChange change = (SubscriptionChange) object;
                Checks.requireParameter(this.sink, "$changes");
                Checks.requireValue(change, "it");
                this.sink.add(change);
            }
        }
    }
}
