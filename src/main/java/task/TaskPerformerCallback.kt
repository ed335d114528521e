package task

import androidx.work.Data
import androidx.work.ListenableWorker
import io.reactivex.Single

/**
 * The work of one SDK task. The task's worker builds it by its no-argument constructor and waits
 * for its result.
 */
abstract class TaskPerformerCallback {
    abstract fun perform(inputData: Data): Single<ListenableWorker.Result>

    /** Called when a retry would reach the task's `%max_attempts_count`; the run then fails instead. */
    open fun onMaximumRetriesReached(inputData: Data) {}
}
