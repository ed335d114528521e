package co.brimevio.plus.datalytics.tasks

import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import app.component.AppComponent
import app.worker.ComponentRegistry
import app.worker.ConfigStore
import co.brimevio.plus.internal.ComponentNotAvailableException
import io.reactivex.Single
import task.TaskPerformerCallback
import task.TaskSpec
import tasks.CollectionTasks

/** A scheduled collection: collects the collectable its input names and sends it upstream. */
class DatalyticsCollectionTask : TaskPerformerCallback() {
    lateinit var brimevioConfig: ConfigStore
    lateinit var collectorExecutor: CollectionTasks

    override fun perform(inputData: Data): Single<ListenableWorker.Result> {
        val component = ComponentRegistry.getComponent(AppComponent::class.java) ?: throw ComponentNotAvailableException("datalytics")
        component.injectDatalyticsTask(this)
        val collectable = inputData.getString(COLLECTABLE) ?: return Single.just(ListenableWorker.Result.failure())
        return collectorExecutor.collect(collectable)
            .toSingleDefault(ListenableWorker.Result.success())
            .onErrorReturnItem(ListenableWorker.Result.failure())
    }

    /** The collection of [collectable], under its own id. */
    class Spec(private val collectable: String) : TaskSpec() {
        override fun task() = DatalyticsCollectionTask::class

        override fun taskId() = "brimevio_datalytics_$collectable"

        override fun networkType() = NetworkType.CONNECTED

        override fun existingWorkPolicy() = ExistingWorkPolicy.REPLACE
    }

    companion object {
        const val COLLECTABLE = "collectable"
    }
}
