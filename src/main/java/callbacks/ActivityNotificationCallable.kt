package callbacks

import app.factory.SessionFlow
import co.brimevio.plus.analytics.session.SessionActivity
import java.util.concurrent.Callable

/**
 * Kind 1 records [activityName] in the flow: the last activity again when it is shown again, or a
 * new one, opened from the notification [messageId] when there is one.
 */
class ActivityNotificationCallable(
    val kind: Int,
    private val sessionFlow: SessionFlow,
    private val activityName: String,
    private val messageId: String?
) : Callable<Any> {
    override fun call(): Any {
        val now = sessionFlow.clock.throttledTime()
        val last = sessionFlow.activities.lastOrNull()
        if (last != null && last.name == activityName && last.lastResumeTime == 0L) {
            last.lastResumeTime = now
        } else {
            sessionFlow.activities.add(SessionActivity(activityName, now, now, 0L, messageId))
        }
        return Unit
    }
}
