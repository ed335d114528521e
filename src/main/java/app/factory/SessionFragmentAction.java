/*
 * Writes trace logs after fragment work in a session completes, tagged with the session id and the
 * fragment name. Mode 0 logs that the fragment duration was updated. Any other mode logs that the
 * session flow was updated because of a fragment resume.
 */
package app.factory;

import co.brimevio.plus.analytics.SessionFragmentInfo;
import co.brimevio.plus.utils.log.Plogger;

import io.reactivex.functions.Action;

import kotlin.Pair;

import app.logging.BrimevioLog;

public final class SessionFragmentAction
implements Action {
    public final int mode;
    public final SessionFlow session;
    public final SessionFragmentInfo fragmentInfo;

    public SessionFragmentAction(SessionFlow sessionFlow, SessionFragmentInfo fragmentInfo, int mode) {
        this.mode = mode;
        this.session = sessionFlow;
        this.fragmentInfo = fragmentInfo;
    }

    @Override
    public final void run() {
        SessionFragmentInfo fragmentInfo = this.fragmentInfo;
        SessionFlow sessionFlow = this.session;
        // Both branches read the same two bound fields and differ only in the message. Any mode
        // other than 0, including negative values, falls through to the fragment resume message.
        switch (this.mode) {
            case 0: {
                Plogger logger = BrimevioLog.logger;
                Pair[] pairArray = new Pair[2];
                pairArray[0] = new Pair<>("Session Id", sessionFlow.sessionId.getId());
                pairArray[1] = new Pair<>("Fragment", fragmentInfo.fragmentName);
                logger.trace("Session", "Fragment duration was updated in the sessionFlow", pairArray);
                return;
            }
            default: {
                Plogger logger = BrimevioLog.logger;
                Pair[] pairArray = new Pair[2];
                pairArray[0] = new Pair<>("Session Id", sessionFlow.sessionId.getId());
                pairArray[1] = new Pair<>("Fragment", fragmentInfo.fragmentName);
                logger.trace("Session", "SessionFlow was updated due to fragment resume", pairArray);
                return;
            }
        }
    }
}
