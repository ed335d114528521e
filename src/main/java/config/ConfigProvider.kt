package config

import app.appinfo.TimeSpan
import app.logging.BrimevioLog
import app.worker.ConfigStore
import co.brimevio.plus.datalytics.DatalyticsModule
import co.brimevio.plus.datalytics.collectors.Collectors
import co.brimevio.plus.datalytics.messages.downstream.ScheduleCollectionMessage
import tasks.CollectionTasks
import tasks.TaskRunner
import java.util.concurrent.TimeUnit

/** Applies the server's collection schedule: kept in the config, run by the task runner. */
class ConfigProvider(val collectorExecutor: CollectionTasks, val taskRunner: TaskRunner, val configStore: ConfigStore) {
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
