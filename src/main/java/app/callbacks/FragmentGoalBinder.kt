package app.callbacks

import androidx.fragment.app.Fragment
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.functions.Function
import java.util.concurrent.Callable

/**
 * Kind 0: the fragment variant of [ActivityGoalCompletable]. Takes the values of the goal's view
 * goals from [fragment]'s views, then sends the goal if it is reached.
 */
@Suppress("UNCHECKED_CAST")
class FragmentGoalBinder(private val tracker: ActivityGoalTracker, val kind: Int, private val fragment: Fragment) :
    Function<ReachGoalData, Completable> {
    override fun apply(data: ReachGoalData): Completable {
        val goal = data as ActivityReachGoal
        return FragmentFilter.matching(goal.viewGoals, fragment)
            .andThen(Maybe.defer(SwitchCallable(goal, 0, tracker) as Callable<MaybeSource<Any>>))
            .ignoreElement()
    }
}
