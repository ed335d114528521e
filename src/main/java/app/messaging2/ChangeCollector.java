/*
 * Rx callback that, for kind 0, appends each SubscriptionChange to the given list, and for any
 * other kind takes a Disposable and logs the list as tags being unsubscribed.
 */
package app.messaging2;

import java.util.List;

import app.logging.BrimevioLog;
import functional.ThrowingConsumer;
import io.reactivex.disposables.Disposable;
import kotlin.jvm.internal.Intrinsics;

public final class ChangeCollector implements ThrowingConsumer {
    public final int kind;
    public final List sink;

    public ChangeCollector(int kind, List list) {
        this.kind = kind;
        this.sink = list;
    }

    @Override
    public final void accept(Object object) {
        // The default arm ends with break and case 0 is last, so each call runs one arm; only kind
        // 0 changes the list, appending each change in arrival order, duplicates included.
        switch (this.kind) {
            default: {
                Disposable handle = (Disposable) object;
                Intrinsics.checkNotNullParameter(this.sink, "$tags");
                BrimevioLog.logger.debug("Tag", Intrinsics.stringPlus("UnSubscribing from tags ", this.sink));
                break;
            }
            case 0: {
                SubscriptionChange change = (SubscriptionChange) object;
                Intrinsics.checkNotNullParameter(this.sink, "$changes");
                Intrinsics.checkNotNullParameter(change, "it");
                this.sink.add(change);
            }
        }
    }
}
