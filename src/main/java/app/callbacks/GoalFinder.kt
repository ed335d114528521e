package app.callbacks

import co.brimevio.plus.analytics.goal.GoalType

/** Finds what a goal asks the trackers to match: its reach data and its view goals. */
class GoalFinder {
    fun reachGoalData(goal: Goal): ReachGoalData? = when (goal.goalType) {
        GoalType.ACTIVITY_REACH, GoalType.FRAGMENT_REACH -> ActivityReachGoal(goal.name, goal.activityName, goal.fragmentInfo, goal.viewGoals)
        GoalType.BUTTON_CLICK -> null
    }

    fun viewGoalData(goal: Goal): List<ViewGoalData> = goal.viewGoals
}
