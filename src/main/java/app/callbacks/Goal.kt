package app.callbacks

import co.brimevio.plus.analytics.goal.GoalType
import messages.GoalFragmentInfo

/**
 * A goal defined for the app: reached when [activityName] (or the fragment in it) opens with its
 * view goals at their target values, or when the button [viewId] is clicked there.
 */
class Goal(
    val name: String,
    @JvmField val goalType: GoalType,
    @JvmField val activityName: String,
    @JvmField val fragmentInfo: GoalFragmentInfo? = null,
    @JvmField val viewGoals: List<ViewGoalData> = emptyList(),
    @JvmField val viewId: String? = null
)

/** What a reach goal asks for, kept by goal name in the defined-goals data set. */
abstract class ReachGoalData {
    abstract val goalName: String
    abstract val activityName: String
}

/** An activity goal, or with [fragmentInfo] a fragment goal, with its [viewGoals]. */
class ActivityReachGoal(
    override val goalName: String,
    override val activityName: String,
    @JvmField val fragmentInfo: GoalFragmentInfo?,
    @JvmField val viewGoals: List<ViewGoalData>
) : ReachGoalData()

/** A goal reached by a button click in [activityName] (EventDispatcher kind 3 casts to it). */
class ButtonClickGoal(
    override val goalName: String,
    override val activityName: String
) : ReachGoalData()

/** A view whose value a goal reports: the text of view [viewID] when the goal is checked. */
class ViewGoalData(
    @JvmField val goalName: String,
    @JvmField val viewID: String,
    @JvmField val activityName: String,
    @JvmField val fragmentInfo: GoalFragmentInfo? = null,
    @JvmField val targetValues: List<String> = emptyList(),
    @JvmField @Volatile var currentValue: String? = null
)
