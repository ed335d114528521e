/*
 * Handles an activity resume and resets sessions. apply passes the session, the activity's simple
 * class name and the message id from its intent to ActivityNotificationCallable mode 1. It then
 * logs through SessionLogAction mode 1 or SessionErrorHandler mode 0 and completes either way. run
 * clears the activities and names and assigns a new id.
 */
package app.factory;

import android.app.Activity;

import app.appinfo.RandomStrings;
import callbacks.ActivityNotificationCallable;
import callbacks.ActivityTracker;

import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

public final class SessionRefreshAction
implements Function,
Action {
    public final SessionFlow session;

    public SessionRefreshAction(SessionFlow sessionFlow) {
        this.session = sessionFlow;
    }

    @Override
    public final Object apply(Object object) {
        Activity activity = (Activity) object;
        SessionFlow sessionFlow = this.session;
        String simpleName = activity.getClass().getSimpleName();
        // getStringExtra returns null when the intent has no such extra, so messageId may be null.
        String messageId = activity.getIntent().getStringExtra("brimevio_notif_message_id");
        Completable callableWork = Completable.fromCallable(new ActivityNotificationCallable(1, sessionFlow, simpleName, messageId));
        Completable peekWork = callableWork.doOnComplete(new SessionLogAction(sessionFlow, 1));
        return peekWork.doOnError(new SessionErrorHandler(sessionFlow, 0)).onErrorComplete();
    }

    @Override
    public final void run() {
        SessionFlow sessionFlow = this.session;
        sessionFlow.activities.clear();
        SessionIdStore sessionIdStore = sessionFlow.sessionId;
        // starts a new session with a fresh random id
        sessionIdStore.setId(RandomStrings.INSTANCE.randomString(16));
        // ActivityTracker.fragmentsByActivity is not reset here; it is replaced the next time
        // ActivityRecorder mode 0 records an activity.
        ActivityTracker.activityNames.clear();
    }
}
