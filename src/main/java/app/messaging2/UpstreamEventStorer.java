/*
 * Filter that marks an upstream message record as timed out when its current or its pending state
 * is Sent and has stayed so for at least the timeout.
 */
package app.messaging2;

import co.brimevio.plus.messaging.UpstreamMessageState;

import app.appinfo.TimeSpan;
import io.reactivex.functions.Predicate;

/**
 * test() sees the current time and the timeout in context and event. (apply(), which saw store,
 * context and event, stands in UpstreamEventStorerLibraryCases.)
 */
public final class UpstreamEventStorer implements Predicate {
    public final Object context;
    public final Object event;
    public final Object storage;

    public UpstreamEventStorer(Object storage, Object context, Object event) {
        this.storage = storage;
        this.context = context;
        this.event = event;
    }

    @Override
    public final boolean test(Object object) {
        TimeSpan now = (TimeSpan) this.context;
        TimeSpan messageTimeout = (TimeSpan) this.event;
        UpstreamMessageRecord record = (UpstreamMessageRecord) object;
        UpstreamMessageState sendState = record.getCurrentState();
        // The comparison is inclusive: with now at 100, a send time of 70 and a timeout of 30, the
        // difference 30 equals the timeout and the record counts as expired; states other than
        // Sent never expire here.
        boolean sendExpired = sendState instanceof UpstreamMessageState.Sent
                && now.minus(((UpstreamMessageState.Sent) sendState).getTime()).compareTo(messageTimeout) >= 0;
        UpstreamMessageState ackState = record.getPendingState();
        boolean ackExpired = ackState instanceof UpstreamMessageState.Sent
                && now.minus(((UpstreamMessageState.Sent) ackState).getTime()).compareTo(messageTimeout) >= 0;
        // Either expired state alone is enough for the record to pass the filter.
        return sendExpired || ackExpired;
    }
}
