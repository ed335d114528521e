package tasks

import app.info.DeviceInfoMessageSource
import app.info.GeoLocationSource
import app.logging.BrimevioLog
import app.worker.ConfigStore
import co.brimevio.plus.datalytics.collectors.Collectors
import co.brimevio.plus.datalytics.tasks.DatalyticsCollectionTask
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.UpstreamMessage
import co.brimevio.plus.utils.BrimevioStorage
import androidx.work.Data
import app.appinfo.TimeSpan
import info.AppDetailsSource
import info.WifiInfoCollector
import info.TelephonyInfoSource
import io.reactivex.Completable
import io.reactivex.Maybe
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/** Collects one collectable, by its name, and sends what it found upstream. */
class CollectionTasks(
    val postOffice: PostOffice,
    val appDetailsSource: AppDetailsSource,
    val collectors: Collectors,
    val deviceInfoSource: DeviceInfoMessageSource,
    val geoLocationSource: GeoLocationSource,
    val telephonyInfoSource: TelephonyInfoSource,
    val wifiInfoCollector: WifiInfoCollector,
    val storage: BrimevioStorage
) {
    fun collect(collectable: String): Completable {
        if (!collectors.isAllowed(collectable)) {
            BrimevioLog.d("Datalytics", "Collection is not allowed", "Collectable" to collectable)
            return Completable.complete()
        }
        val message: Maybe<out UpstreamMessage> = when (collectable) {
            Collectors.APP_DETAILS -> appDetailsSource.collect()
            Collectors.DEVICE_INFO -> deviceInfoSource.collect()
            Collectors.FLOATING -> geoLocationSource.collect()
            Collectors.CELL -> telephonyInfoSource.collect()
            Collectors.WIFI -> wifiInfoCollector.collect()
            else -> return Completable.error(IllegalArgumentException("Unknown collectable $collectable"))
        }
        return message.doOnSuccess {
            postOffice.sendMessage(it)
            storage.preferences.edit().putLong("collected_at_$collectable", System.currentTimeMillis()).apply()
            BrimevioLog.d("Datalytics", "Data collected", "Collectable" to collectable)
        }.ignoreElement()
    }
}

/** Builds the collector executor from its sources. */
class TasksFactory(
    val postOfficeProvider: Provider<PostOffice>,
    val appDetailsProvider: Provider<AppDetailsSource>,
    val collectorsProvider: Provider<Collectors>,
    val deviceInfoProvider: Provider<DeviceInfoMessageSource>,
    val geoLocationProvider: Provider<GeoLocationSource>,
    val telephonyInfoProvider: Provider<TelephonyInfoSource>,
    val wifiInfoProvider: Provider<*>,
    val storageProvider: Provider<BrimevioStorage>
) : Provider<CollectionTasks> {
    override fun get() = CollectionTasks(postOfficeProvider.get(), appDetailsProvider.get(), collectorsProvider.get(), deviceInfoProvider.get(),
        geoLocationProvider.get(), telephonyInfoProvider.get(), wifiInfoProvider.get() as WifiInfoCollector, storageProvider.get())
}

/** Runs the collection of each collectable on WorkManager at the interval of its schedule. */
class TaskRunner(val configStore: ConfigStore, val taskScheduler: TaskScheduler) {
    fun scheduleCollection(collectable: String, interval: TimeSpan) = taskScheduler.schedulePeriodicTask(
        DatalyticsCollectionTask.Spec(collectable), interval, Data.Builder().putString(DatalyticsCollectionTask.COLLECTABLE, collectable).build())

    fun cancelCollection(collectable: String) = taskScheduler.cancelTask(DatalyticsCollectionTask.Spec(collectable).taskId())

    /** The interval of each collection the stored schedule names. */
    fun storedSchedule(collectables: List<String>): Map<String, TimeSpan> = collectables
        .mapNotNull { name -> configStore.getLong(intervalKey(name), 0).takeIf { it > 0 }?.let { name to TimeSpan(it, TimeUnit.MILLISECONDS) } }
        .toMap()

    companion object {
        fun intervalKey(collectable: String) = "collection_interval_$collectable"
    }
}
