package app.factory;

import android.app.Activity;

import callbacks.ActivityTracker;
import co.brimevio.plus.analytics.session.SessionActivity;
import co.brimevio.plus.utils.log.Logger;

import collections.CollectionUtils;
import completable.CallableWork;
import completable.CompleteWork;
import completable.ErrorCompleteWork;
import completable.PeekWork;
import dispatch3.SessionFlowUpdate;
import functional.ThrowingAction;
import functional.ThrowingFunction;
import functions.Callbacks;

import io.reactivex.internal.operators.completable.CompletableAndThenCompletable;

import kotlin.Pair;

import logging.Logs;
import reactive.CompletableWork;

/**
 * Builds the work run when an activity resumes; run() logs the duration of the last activity in
 * the flow.
 */
public final class ActivityResumeAction
implements ThrowingFunction,
ThrowingAction {
    public final SessionFlow session;

    public ActivityResumeAction(SessionFlow sessionFlow) {
        this.session = sessionFlow;
    }

    @Override
    public final Object apply(Object object) {
        Activity activity = (Activity) object;
        SessionFlow sessionFlow = this.session;
        CompletableWork updateFlow;
        // With no activities recorded yet there is no earlier entry to update, so the chain goes
        // straight to recording.
        if (sessionFlow.activities.isEmpty()) {
            updateFlow = CompleteWork.INSTANCE;
        } else {
            updateFlow = new SessionFlowUpdateWork(sessionFlow);
        }
        String simpleName = activity.getClass().getSimpleName();
        // The flow update finishes before the name is recorded; recording also resets the
        // tracker's fragment map for the new activity.
        CompletableAndThenCompletable completable = new CompletableAndThenCompletable(updateFlow, new CallableWork(new ActivityRecorder(0, simpleName)));
        PeekWork logged = new PeekWork(completable, Callbacks.EMPTY_CONSUMER, Callbacks.EMPTY_CONSUMER, new SessionLogAction(sessionFlow, 2));
        // Failures go to SessionErrorHandler mode 1, which logs the funnel-update message.
        return new ErrorCompleteWork(new PeekWork(logged, Callbacks.EMPTY_CONSUMER, new SessionErrorHandler(sessionFlow, 1), Callbacks.EMPTY_ACTION));
    }

    @Override
    public final void run() {
        SessionFlow sessionFlow = this.session;
        Logger logger = Logs.logger;
        Pair[] pairArray = new Pair[3];
        pairArray[0] = new Pair<>("Session Id", sessionFlow.sessionId.getId());
        // Expects the flow to hold at least one activity when this runs.
        pairArray[1] = new Pair<>("Activity", ((SessionActivity) CollectionUtils.last(sessionFlow.activities)).name);
        pairArray[2] = new Pair<>("Duration", ((SessionActivity) CollectionUtils.last(sessionFlow.activities)).duration);
        logger.trace("Session", "Activity duration was updated in the sessionFlow", pairArray);
    }
}
