package app.callbacks

import androidx.fragment.app.Fragment
import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.ConcurrentHashMap

/** The goals defined for the app, and the reach and view data that the trackers match. */
class FragmentFilter {
    @JvmField val goals: MutableList<Goal> = mutableListOf()
    @JvmField val definedGoalsDataSet = ConcurrentHashMap<ReachGoalData, Boolean>()
    @JvmField val definedViewGoalsDataSet = ConcurrentHashMap<ViewGoalData, Boolean>()

    companion object {
        /**
         * Takes the values of [goals]' views in [fragment]'s view (null where the view is missing), as
         * ActivityGoalCompletable does in an activity (dispatch.MultiCallback kind 0).
         */
        @JvmStatic
        fun matching(goals: List<ViewGoalData>, fragment: Fragment): Completable = Observable.fromIterable(goals)
            .flatMapCompletable { viewGoal ->
                lb.findGoalView(fragment, viewGoal)?.let { Completable.fromAction(ViewGoalAction(viewGoal, 0, it)) }
                    ?: Completable.fromAction { viewGoal.currentValue = null }
            }
    }
}
