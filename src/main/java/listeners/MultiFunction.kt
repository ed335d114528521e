package listeners

import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.ActivityGoalTracker
import app.callbacks.ActivityReachGoal
import app.callbacks.ReachGoalData
import app.callbacks.SwitchCallable
import app.callbacks.ViewGoalAction
import co.brimevio.plus.analytics.SessionFragmentInfo
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.MaybeSource
import io.reactivex.Observable
import io.reactivex.functions.Function
import java.util.concurrent.Callable

/**
 * Kind 2 (callbacks.MultiCallback type 0, a fragment goal): takes the values of the goal's view
 * goals in [fragment]'s view, then sends the goal if it is reached, as ActivityGoalCompletable
 * does for an activity's goals.
 */
@Suppress("UNCHECKED_CAST")
class MultiFunction(
    val kind: Int,
    private val tracker: ActivityGoalTracker,
    private val fragment: Fragment,
    private val sessionFragmentInfo: SessionFragmentInfo
) : Function<ReachGoalData, Completable> {
    override fun apply(data: ReachGoalData): Completable {
        val goal = data as ActivityReachGoal
        val root = fragment.view
        return Observable.fromIterable(goal.viewGoals)
            .flatMapCompletable { viewGoal ->
                val id = root?.resources?.getIdentifier(viewGoal.viewID, "id", root.context.packageName) ?: 0
                (if (id == 0) null else root?.findViewById<View>(id))?.let { Completable.fromAction(ViewGoalAction(viewGoal, 0, it)) }
                    ?: Completable.fromAction { viewGoal.currentValue = null }
            }
            .andThen(Maybe.defer(SwitchCallable(goal, 0, tracker) as Callable<MaybeSource<Any>>))
            .ignoreElement()
    }
}
