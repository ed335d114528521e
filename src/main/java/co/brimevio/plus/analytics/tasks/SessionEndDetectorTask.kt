package co.brimevio.plus.analytics.tasks

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import app.worker.ComponentRegistry
import co.brimevio.plus.analytics.AnalyticsComponent
import co.brimevio.plus.internal.ComponentNotAvailableException
import io.reactivex.Single
import task.TaskPerformerCallback
import task.TaskSpec

/** Runs `session_end_threshold` after an activity is left: the session ends unless the app was opened again. */
class SessionEndDetectorTask : TaskPerformerCallback() {
    override fun perform(inputData: Data): Single<ListenableWorker.Result> = Single.fromCallable {
        val analytics = ComponentRegistry.getComponent(AnalyticsComponent::class.java)
            ?: throw ComponentNotAvailableException("analytics")
        analytics.sessionFlow.endSession()
        ListenableWorker.Result.success()
    }

    companion object {
        /** The task's result when ending the session failed. */
        @JvmStatic
        fun resultOnError(error: Throwable): ListenableWorker.Result = ListenableWorker.Result.failure()
    }

    class Options : TaskSpec() {
        override fun task() = SessionEndDetectorTask::class
        override fun taskId() = "brimevio_session_end_detector"
        /** Each pause starts the wait again. */
        override fun existingWorkPolicy() = ExistingWorkPolicy.REPLACE

        companion object {
            @JvmStatic val instance = Options()
        }
    }
}
