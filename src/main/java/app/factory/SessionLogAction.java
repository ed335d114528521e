/*
 * Used two ways. As a Function, it turns a Pair whose first element is a SessionFragmentInfo into
 * a Completable that files the fragment under its activity, through ActivityRecorder mode 1. That
 * Completable runs FragmentFunnelAction mode 1 on success. It logs failures with
 * MultiModeErrorHandler mode 0 and then swallows them. As an Action, it logs after activity work,
 * and mode only affects this part.
 */
package app.factory;

import callbacks.ActivityTracker;
import callbacks.FragmentFunnelAction;

import co.brimevio.plus.analytics.SessionFragmentInfo;
import co.brimevio.plus.analytics.session.SessionActivity;
import co.brimevio.plus.utils.log.Plogger;

import kotlin.collections.CollectionsKt;
import io.reactivex.Completable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Function;

import kotlin.Pair;

import app.logging.BrimevioLog;

public final class SessionLogAction
implements Function,
Action {
    public final int mode;
    public final SessionFlow session;

    public SessionLogAction(SessionFlow sessionFlow, int mode) {
        this.mode = mode;
        this.session = sessionFlow;
    }

    @Override
    public final Object apply(Object object) {
        // Only the first element of the pair is used; the second element is ignored.
        Pair pair = (Pair) object;
        SessionFlow sessionFlow = this.session;
        SessionFragmentInfo fragmentInfo = (SessionFragmentInfo) pair.getFirst();
        Completable callableWork = Completable.fromCallable(new ActivityRecorder(1, fragmentInfo));
        Completable peekWork = callableWork.doOnComplete(new FragmentFunnelAction(sessionFlow, 1, fragmentInfo));
        return peekWork.doOnError(new MultiModeErrorHandler(sessionFlow, 0, fragmentInfo)).onErrorComplete();
    }

    @Override
    public final void run() {
        SessionFlow sessionFlow = this.session;
        switch (this.mode) {
            case 1: {
                Plogger logger = BrimevioLog.logger;
                Pair[] pairArray = new Pair[2];
                pairArray[0] = new Pair<>("Session Id", sessionFlow.sessionId.getId());
                // Mode 1 follows ActivityNotificationCallable in SessionRefreshAction and reads
                // the last SessionActivity, so the activities list must be non-empty or last
                // throws.
                pairArray[1] = new Pair<>("Last Activity", ((SessionActivity) CollectionsKt.last(sessionFlow.activities)).name);
                logger.trace("Session", "SessionFlow was updated due to activity resume", pairArray);
                return;
            }
            default: {
                Plogger logger = BrimevioLog.logger;
                Pair[] pairArray = new Pair[2];
                pairArray[0] = new Pair<>("Session Id", sessionFlow.sessionId.getId());
                // Other modes, such as the 2 used by ActivityResumeAction, read
                // ActivityTracker.activityNames. Its last entry is the name that ActivityRecorder
                // mode 0 has just added.
                pairArray[1] = new Pair<>("Activity", CollectionsKt.last(ActivityTracker.activityNames));
                logger.debug("Session", "Reached a new activity in session", pairArray);
                return;
            }
        }
    }
}
