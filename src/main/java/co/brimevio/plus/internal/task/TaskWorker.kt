package co.brimevio.plus.internal.task

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import app.logging.BrimevioLog
import task.TaskPerformerCallback

/**
 * The worker of every SDK task: builds the task named in its input and waits for its result. It
 * keeps the constructor that WorkManager's default factory calls, since the app's worker factory
 * knows only the app's workers.
 */
class TaskWorker(context: Context, params: WorkerParameters) : Worker(context, params) {
    override fun doWork(): Result {
        val name = inputData.getString(TASK_CLASS) ?: return Result.failure()
        return try {
            val task = Class.forName(name).asSubclass(TaskPerformerCallback::class.java).getDeclaredConstructor().newInstance()
            task.perform(inputData).blockingGet()
        } catch (e: Exception) {
            BrimevioLog.error("Task", "Task failed", e, "Task" to name)
            Result.failure()
        }
    }

    companion object {
        const val TASK_CLASS = "brimevio_task_class"
    }
}
