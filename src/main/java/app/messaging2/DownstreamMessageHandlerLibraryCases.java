package app.messaging2;

import scheduling.EventScheduler;
import sync.TransactionGuard;
import transport.EventContext;
import transport.EventRecord;

// DownstreamMessageHandler's execute() (it also implemented TransactionGuard.CriticalSection): a datatransport
// SQLiteEventStore lambda that R8 merged into the class; it needs the library's internals. Kept out of the build.
public final class DownstreamMessageHandlerLibraryCases implements TransactionGuard.CriticalSection {
    public final Object payload;
    public final Object receiver;
    public final Object source;

    public DownstreamMessageHandlerLibraryCases(Object source, Object receiver, Object payload) {
        this.source = source;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object execute() {
        EventScheduler eventScheduler = (EventScheduler) this.source;
        EventContext eventContext = (EventContext) this.receiver;
        EventRecord eventRecord = (EventRecord) this.payload;
        // The record is persisted before work is scheduled for its context, so the scheduled work
        // can find it.
        eventScheduler.eventStore.persist(eventContext, eventRecord);
        eventScheduler.workScheduler.schedule(eventContext, 1);
        return null;
    }
}
