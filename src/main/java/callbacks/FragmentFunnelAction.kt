/*
 * An RxJava Action that, when run, writes one debug entry under the Session tag, naming the
 * current session id and the activity and fragment names from the captured info.
 */
package callbacks

import app.factory.SessionFlow
import app.logging.BrimevioLog
import co.brimevio.plus.analytics.SessionFragmentInfo
import io.reactivex.functions.Action

/** Mode 1 logs a fragment that was added to the funnel. */
class FragmentFunnelAction(private val sessionFlow: SessionFlow, val mode: Int, private val fragmentInfo: SessionFragmentInfo) : Action {
    override fun run() {
        BrimevioLog.debug("Session", "Reached a new fragment in session", "Session Id" to sessionFlow.sessionId.id,
            "Activity" to fragmentInfo.activityName, "Fragment" to fragmentInfo.fragmentName)
    }
}
