/*
 * Builds the work that runs when an activity resumes. apply returns a Completable that first runs
 * SessionFlowUpdateWork, but only when the session already holds activities. It then records the
 * activity's simple class name through ActivityRecorder mode 0. Success is logged by
 * SessionLogAction mode 2, and failures by SessionErrorHandler mode 1. After a failure is logged
 * it is dropped, so the stream still completes. run separately traces the session's last activity.
 */
package app.factory;

import android.app.Activity;

import callbacks.ActivityTracker;
import co.brimevio.plus.analytics.session.SessionActivity;
import co.brimevio.plus.utils.log.Plogger;

import kotlin.collections.CollectionsKt;
import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import kotlin.Pair;

import app.logging.BrimevioLog;

public final class ActivityResumeAction
implements Function,
Action {
    public final SessionFlow session;

    public ActivityResumeAction(SessionFlow sessionFlow) {
        this.session = sessionFlow;
    }

    @Override
    public final Object apply(Object object) {
        Activity activity = (Activity) object;
        SessionFlow sessionFlow = this.session;
        Completable updateFlow;
        // With no activities yet, a completed Completable takes the place of the update step, so
        // only the name is recorded.
        if (sessionFlow.activities.isEmpty()) {
            updateFlow = Completable.complete();
        } else {
            updateFlow = new SessionFlowUpdateWork(sessionFlow);
        }
        String simpleName = activity.getClass().getSimpleName();
        Completable completable = updateFlow.andThen(Completable.fromCallable(new ActivityRecorder(0, simpleName)));
        Completable logged = completable.doOnComplete(new SessionLogAction(sessionFlow, 2));
        return logged.doOnError(new SessionErrorHandler(sessionFlow, 1)).onErrorComplete();
    }

    @Override
    public final void run() {
        SessionFlow sessionFlow = this.session;
        Plogger logger = BrimevioLog.logger;
        Pair[] pairArray = new Pair[3];
        pairArray[0] = new Pair<>("Session Id", sessionFlow.sessionId.getId());
        // CollectionsKt.last throws NoSuchElementException on an empty list, so run may only be
        // called once sessionFlow.activities has at least one entry.
        pairArray[1] = new Pair<>("Activity", ((SessionActivity) CollectionsKt.last(sessionFlow.activities)).name);
        pairArray[2] = new Pair<>("Duration", ((SessionActivity) CollectionsKt.last(sessionFlow.activities)).duration);
        logger.trace("Session", "Activity duration was updated in the sessionFlow", pairArray);
    }
}
