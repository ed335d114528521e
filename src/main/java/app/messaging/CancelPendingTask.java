/*
 * Runs when a task finishes: it removes the entry for requestId from the client's field a and then
 * cancels the timeout future, so that future no longer fires for this request. The constructor
 * supplies all three values.
 */
package app.messaging;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import tasks.CompletionListener;
import tasks.TaskHandle;

public final class CancelPendingTask implements CompletionListener {
    public final com.google.android.gms.cloudmessaging.a_2 client;
    public final String requestId;
    public final ScheduledFuture timeoutFuture;

    public CancelPendingTask(com.google.android.gms.cloudmessaging.a_2 client, String requestId, ScheduledFuture timeoutFuture) {
        this.client = client;
        this.requestId = requestId;
        this.timeoutFuture = timeoutFuture;
    }

    @Override
    public final void onFinished(TaskHandle task) {
        com.google.android.gms.cloudmessaging.a_2 client = this.client;
        String requestId = this.requestId;
        Future future = this.timeoutFuture;
        Object pending = client.a;
        // The removal runs while holding the monitor of that same object. cancel(false) then stops
        // the timeout from starting, but does not interrupt it if it is already running.
        synchronized (pending) {
            client.a.remove(requestId);
        }
        future.cancel(false);
    }
}
