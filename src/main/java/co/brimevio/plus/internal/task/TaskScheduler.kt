/*
 * Turns task specs into WorkManager requests for TaskWorker. Each request carries the caller's
 * data plus the task's class name under TaskWorker.TASK_CLASS, requires the spec's network type
 * and is tagged with the spec's id. One-time work is enqueued as unique work named by that id
 * under the spec's existing-work policy, and periodic work is enqueued under the same name.
 * cancelTask ends whatever unique work holds an id.
 */
package co.brimevio.plus.internal.task

import android.content.Context
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import app.appinfo.TimeSpan
import androidx.work.WorkManager
import app.logging.BrimevioLog
import app.worker.ConfigStore
import co.brimevio.plus.utils.BrimevioStorage
import task.TaskSpec
import java.util.concurrent.TimeUnit

/**
 * Schedules SDK tasks on WorkManager as unique work under their spec's id; [TaskWorker] runs them.
 */
class TaskScheduler(private val context: Context, private val configStore: ConfigStore, private val storage: BrimevioStorage) {

    /**
     * Runs spec's task once, after initialDelay when one is given, and otherwise as soon as its
     * network constraint is met.
     */
    @JvmOverloads
    fun scheduleTask(spec: TaskSpec, data: Data? = null, initialDelay: TimeSpan? = null) {
        // The class name is put after the caller's data, so a caller key equal to TASK_CLASS is
        // overwritten and the worker always finds the spec's task.
        val input = Data.Builder()
            .apply { data?.let { putAll(it) } }
            .putString(TaskWorker.TASK_CLASS, spec.task().java.name)
            .build()
        val request = OneTimeWorkRequest.Builder(TaskWorker::class.java)
            .setInputData(input)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(spec.networkType()).build())
            .addTag(spec.taskId())
        initialDelay?.let { request.setInitialDelay(it.toMillis(), TimeUnit.MILLISECONDS) }
        val policy = spec.backoffPolicy()
        val delay = spec.backoffDelay()
        // Backoff is set only when both policy and delay are present; with either one missing,
        // WorkManager's default backoff is kept.
        if (policy != null && delay != null) request.setBackoffCriteria(policy, delay.toMillis(), TimeUnit.MILLISECONDS)
        // Work already enqueued under the same id is kept, replaced or appended to, as the spec's
        // existing-work policy says.
        WorkManager.getInstance(context).enqueueUniqueWork(spec.taskId(), spec.existingWorkPolicy(), request.build())
        BrimevioLog.trace("Task", "Task scheduled", "Id" to spec.taskId())
    }

    /**
     * Runs [spec]'s task every [interval] (at least WorkManager's 15 minutes), in place of an earlier schedule of its id;
     * the first run comes one interval after this schedule, or after the earlier schedule's last run.
     */
    @JvmOverloads
    fun schedulePeriodicTask(spec: TaskSpec, interval: TimeSpan, data: Data? = null) {
        val input = Data.Builder()
            .apply { data?.let { putAll(it) } }
            .putString(TaskWorker.TASK_CLASS, spec.task().java.name)
            .build()
        val request = PeriodicWorkRequest.Builder(TaskWorker::class.java, interval.toMillis(), TimeUnit.MILLISECONDS)
            .setInputData(input)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(spec.networkType()).build())
            .addTag(spec.taskId())
            .setInitialDelay(interval.toMillis(), TimeUnit.MILLISECONDS)
            .build()
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(spec.taskId(), ExistingPeriodicWorkPolicy.UPDATE, request)
        BrimevioLog.trace("Task", "Periodic task scheduled", "Id" to spec.taskId(), "Interval" to interval.toMillis())
    }

    fun cancelTask(taskId: String) {
        // Cancels by unique name, which is the spec's taskId, not by tag.
        WorkManager.getInstance(context).cancelUniqueWork(taskId)
    }
}
