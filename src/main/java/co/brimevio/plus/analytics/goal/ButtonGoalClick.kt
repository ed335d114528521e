/*
 * Wraps a goal button's own click listener. Each click runs that listener, then sends a
 * button-click goal message for the current session at SOON priority and logs it.
 */
package co.brimevio.plus.analytics.goal

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.ActivityGoalTracker
import app.callbacks.Goal
import app.logging.BrimevioLog
import callbacks.ActivityTracker
import co.brimevio.plus.analytics.messages.upstream.GoalReachedMessage
import co.brimevio.plus.messaging.SendPriority
import viewgoals.ViewFinder

/**
 * A click on the button of a button-click goal: the button's own [listener] runs, then the goal
 * is reached in the activity (or the fragment) where it was clicked.
 */
class ButtonGoalClick private constructor(
    private val listener: View.OnClickListener?,
    private val tracker: ActivityGoalTracker,
    private val goal: Goal,
    private val fragmentName: String?
) : View.OnClickListener {
    constructor(listener: View.OnClickListener?, view: View, tracker: ActivityGoalTracker, goal: Goal, activity: Activity) :
        this(listener, tracker, goal, null)

    constructor(listener: View.OnClickListener?, view: View, tracker: ActivityGoalTracker, goal: Goal, fragment: Fragment) :
        this(listener, tracker, goal, fragment.javaClass.simpleName)

    override fun onClick(view: View) {
        // Runs first, so if it throws, no goal message is sent for this click.
        listener?.onClick(view)
        // Read on every click, so the message names the session that is current when the click
        // happens, not when the wrapper was built.
        val sessionId = tracker.sessionIdProvider.id
        // The activity names are copied for the message. The fragment funnel is empty for activity
        // clicks and holds one class name for fragment clicks.
        tracker.postOffice.sendMessage(GoalReachedMessage(sessionId, GoalType.BUTTON_CLICK, goal.name,
            ViewFinder.toValueMap(goal.viewGoals), ViewFinder.toValueList(goal.viewGoals), ArrayList(ActivityTracker.activityNames),
            listOfNotNull(fragmentName)), SendPriority.SOON)
        BrimevioLog.logger.infoWithTags("Analytics", "Goal", "Button click goal has been reached", "Session Id" to sessionId, "Goal" to goal.name)
    }
}
