package config

import android.content.Context
import app.appinfo.TimeSpan
import app.brimevio.BrimevioComponent
import app.context.ContextHolder
import app.logging.BrimevioLog
import app.worker.ComponentRegistry
import app.worker.ConfigStore
import co.brimevio.plus.datalytics.DatalyticsModule
import co.brimevio.plus.datalytics.collectors.Collectors
import co.brimevio.plus.datalytics.messages.downstream.ScheduleCollectionMessage
import tasks.CollectionTasks
import tasks.TaskRunner
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** Applies the server's collection schedule: kept in the config, run by the task runner. */
class ConfigProvider : Provider<ConfigStore> {
    lateinit var collectorExecutor: CollectionTasks
    lateinit var taskRunner: TaskRunner
    lateinit var configStore: ConfigStore

    constructor(collectorExecutor: CollectionTasks, taskRunner: TaskRunner, configStore: ConfigStore) {
        this.collectorExecutor = collectorExecutor
        this.taskRunner = taskRunner
        this.configStore = configStore
    }

    /** The sentry component's config store (kind 1): the core component's. */
    constructor(contextHolder: ContextHolder, contextProvider: Provider<Context>, kind: Int)

    override fun get(): ConfigStore = ComponentRegistry.getComponent(BrimevioComponent::class.java)!!.configStore

    /**
     * For each collectable: a positive interval is kept and scheduled, and the data is collected
     * once now; 0 or less stops it. Unknown names are logged and skipped.
     */
    fun applyCollectionSchedule(datalytics: DatalyticsModule, message: ScheduleCollectionMessage) {
        for ((collectable, interval) in message.schedule) {
            if (collectable !in Collectors.ALL) {
                BrimevioLog.w("Datalytics", "Unknown collectable in the collection schedule", "Collectable" to collectable)
                continue
            }
            if (interval <= 0) {
                configStore.remove(TaskRunner.intervalKey(collectable))
                taskRunner.cancelCollection(collectable)
                BrimevioLog.i("Datalytics", "Collection stopped", "Collectable" to collectable)
                continue
            }
            configStore.set(TaskRunner.intervalKey(collectable), interval.toString())
            taskRunner.scheduleCollection(collectable, TimeSpan(interval, TimeUnit.MILLISECONDS))
            datalytics.collect(collectable)
            BrimevioLog.i("Datalytics", "Collection scheduled", "Collectable" to collectable, "Interval" to interval)
        }
    }
}
