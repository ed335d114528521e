package app.factory;

import callbacks.ActivityTracker;
import callbacks.FragmentFunnelAction;

import co.brimevio.plus.analytics.FragmentInfo;
import co.brimevio.plus.analytics.session.SessionActivity;
import co.brimevio.plus.utils.log.Logger;

import collections.CollectionUtils;
import completable.CallableWork;
import completable.ErrorCompleteWork;
import completable.PeekWork;
import functional.ThrowingAction;
import functional.ThrowingFunction;
import functions.Callbacks;

import kotlin.Pair;

import logging.Logs;

/**
 * Mode picks the message run() logs: 1 logs a flow update on activity resume, and any other value
 * logs reaching a new activity.
 */
public final class SessionLogAction
implements ThrowingFunction,
ThrowingAction {
    public final int mode;
    public final SessionFlow session;

    public SessionLogAction(SessionFlow sessionFlow, int n10) {
        this.mode = n10;
        this.session = sessionFlow;
    }

    @Override
    public final Object apply(Object object) {
        Pair pair = (Pair) object;
        SessionFlow sessionFlow = this.session;
        // Only the first element of the pair is used.
        FragmentInfo fragmentInfo = (FragmentInfo) pair.getFirst();
        CallableWork callableWork = new CallableWork(new ActivityRecorder(1, fragmentInfo));
        PeekWork peekWork = new PeekWork(callableWork, Callbacks.EMPTY_CONSUMER, Callbacks.EMPTY_CONSUMER, new FragmentFunnelAction(sessionFlow, 1, fragmentInfo));
        // Failures are logged by MultiModeErrorHandler mode 0, which adds the fragment name.
        return new ErrorCompleteWork(new PeekWork(peekWork, Callbacks.EMPTY_CONSUMER, new MultiModeErrorHandler(sessionFlow, 0, fragmentInfo), Callbacks.EMPTY_ACTION));
    }

    @Override
    public final void run() {
        SessionFlow sessionFlow = this.session;
        switch (this.mode) {
            case 1: {
                Logger logger = Logs.logger;
                Pair[] pairArray = new Pair[2];
                pairArray[0] = new Pair<>("Session Id", sessionFlow.sessionId.getId());
                // Expects the flow to hold at least one activity.
                pairArray[1] = new Pair<>("Last Activity", ((SessionActivity) CollectionUtils.last(sessionFlow.activities)).name);
                logger.trace("Session", "SessionFlow was updated due to activity resume", pairArray);
                return;
            }
            default: {
                Logger logger = Logs.logger;
                Pair[] pairArray = new Pair[2];
                pairArray[0] = new Pair<>("Session Id", sessionFlow.sessionId.getId());
                // Reads the tracker's name list, not the flow's activities.
                pairArray[1] = new Pair<>("Activity", CollectionUtils.last(ActivityTracker.activityNames));
                logger.debug("Session", "Reached a new activity in session", pairArray);
                return;
            }
        }
    }
}
