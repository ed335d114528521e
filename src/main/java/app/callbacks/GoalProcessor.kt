package app.callbacks

import app.worker.AppSchedulers
import app.worker.BrimevioMoshi
import co.brimevio.plus.analytics.AppLifecycleListener
import co.brimevio.plus.utils.rx.subscribeSafely

/**
 * Keeps the goals defined for the app and hands each activity that opens to the goal trackers.
 */
class GoalProcessor(
    private val appLifecycle: AppLifecycleListener,
    private val activityGoalTracker: ActivityGoalTracker,
    private val fragmentGoalTracker: FragmentGoalTracker,
    private val goalFinder: GoalFinder,
    private val fragmentFilter: FragmentFilter,
    private val moshi: BrimevioMoshi
) {
    fun initialize() {
        activityGoalTracker.goalStore = fragmentFilter
        appLifecycle.activityResumed.observeOn(AppSchedulers.computation)
            .concatMapCompletable { activityGoalTracker.onActivityReached(it) }
            .subscribeSafely()
    }

    /** Defines [goals]; a goal replaces the one of the same name. */
    @Synchronized
    fun defineGoals(goals: List<Goal>) {
        val replaced = goals.map { it.name }.filter { name -> fragmentFilter.goals.any { it.name == name } }.toSet()
        AnalyticsCallable(fragmentFilter, 1, replaced).call()
        for (goal in goals) {
            fragmentFilter.goals.add(goal)
            goalFinder.reachGoalData(goal)?.let { fragmentFilter.definedGoalsDataSet[it] = true }
            goalFinder.viewGoalData(goal).forEach { fragmentFilter.definedViewGoalsDataSet[it] = true }
        }
    }
}
