package app.callbacks

import android.app.Activity
import app.factory.SessionIdStore
import co.brimevio.plus.analytics.AnalyticsException
import co.brimevio.plus.analytics.goal.GoalType
import co.brimevio.plus.messaging.PostOffice
import io.reactivex.Completable
import io.reactivex.Observable

/** Matches the activity reach goals against each activity that opens, and sends those reached. */
class ActivityGoalTracker(@JvmField val postOffice: PostOffice, @JvmField val sessionIdProvider: SessionIdStore) {
    lateinit var goalStore: FragmentFilter

    /**
     * The goals on [activity] itself, not on a fragment in it: its reach goals are checked and sent
     * when reached, and the buttons of its button-click goals report their clicks.
     */
    fun onActivityReached(activity: Activity): Completable {
        val activityName = activity.javaClass.simpleName
        val buttonGoals = goalStore.goals.filter { it.goalType == GoalType.BUTTON_CLICK && it.activityName == activityName && it.fragmentInfo == null }
        if (buttonGoals.isNotEmpty()) activity.runOnUiThread {
            for (goal in buttonGoals) {
                val id = activity.resources.getIdentifier(goal.viewId, "id", activity.packageName)
                try {
                    GoalActionRunner(0, goal, this, activity).accept(if (id == 0) null else activity.findViewById(id))
                } catch (e: AnalyticsException) {
                    ActivityGoalMapper(0, activity).accept(e)
                }
            }
        }
        return Observable.fromIterable(goalStore.definedGoalsDataSet.keys)
            .filter { it is ActivityReachGoal && it.activityName == activityName && it.fragmentInfo == null }
            .flatMapCompletable(ActivityGoalCompletable(this, 0, activity))
            .doOnError(ActivityGoalMapper(0, activity))
            .onErrorComplete()
    }
}

/** Takes the values of the activity's view goals, then sends the goal if it is reached. */
@Suppress("UNCHECKED_CAST")
class ActivityGoalCompletable(private val tracker: ActivityGoalTracker, val kind: Int, private val activity: Activity) :
    io.reactivex.functions.Function<ReachGoalData, Completable> {
    override fun apply(data: ReachGoalData): Completable {
        val goal = data as ActivityReachGoal
        return Observable.fromIterable(goal.viewGoals)
            .flatMapCompletable { viewGoal ->
                lb.findGoalView(activity, viewGoal)?.let { Completable.fromAction(ViewGoalAction(viewGoal, 0, it)) }
                    ?: Completable.fromAction { viewGoal.currentValue = null }
            }
            .andThen(io.reactivex.Maybe.defer(SwitchCallable(goal, 0, tracker) as java.util.concurrent.Callable<io.reactivex.MaybeSource<Any>>))
            .ignoreElement()
    }
}

/** Kind 0 logs an error in matching the goals of the activity. */
class ActivityGoalMapper(val kind: Int, private val activity: Activity) : io.reactivex.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        app.logging.BrimevioLog.logger.errorWithThrowable("Goal", "Error handling activityReachGoals on start of a new activity", error,
            "Activity Name" to activity.javaClass.simpleName, *((error as? co.brimevio.plus.analytics.AnalyticsException)?.pairs ?: emptyArray()))
    }
}
