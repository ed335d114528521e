package listeners

import androidx.fragment.app.Fragment
import app.callbacks.ActivityGoalTracker
import app.callbacks.FragmentGoalBinder
import app.callbacks.ReachGoalData
import co.brimevio.plus.analytics.SessionFragmentInfo
import io.reactivex.Completable
import io.reactivex.functions.Function

/**
 * Kind 2 (callbacks.MultiCallback type 0, a fragment goal): the work of [FragmentGoalBinder], which
 * takes the values of the goal's view goals in [fragment]'s view, then sends the goal if it is reached.
 */
class MultiFunction(
    val kind: Int,
    private val tracker: ActivityGoalTracker,
    private val fragment: Fragment,
    private val sessionFragmentInfo: SessionFragmentInfo
) : Function<ReachGoalData, Completable> {
    override fun apply(data: ReachGoalData): Completable = FragmentGoalBinder(tracker, 0, fragment).apply(data)
}
