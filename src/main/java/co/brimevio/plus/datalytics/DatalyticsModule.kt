package co.brimevio.plus.datalytics

import android.content.Context
import app.appinfo.LocationProvider
import app.info.DeviceInfoMessageSource
import app.info.GeoLocationSource
import app.logging.BrimevioLog
import app.worker.BrimevioMoshi
import app.worker.ConfigStore
import co.brimevio.plus.datalytics.collectors.Collectors
import co.brimevio.plus.datalytics.geofence.GeofenceManager
import co.brimevio.plus.utils.BrimevioStorage
import config.ConfigProvider
import info.WifiInfoCollector
import info.TelephonyInfoSource
import tasks.CollectionTasks
import tasks.TaskRunner

/**
 * The datalytics module: its collectors and sources, the collection schedule, and the geofence
 * manager.
 */
class DatalyticsModule(
    val context: Context,
    val storage: BrimevioStorage,
    val configStore: ConfigStore,
    val collectorExecutor: CollectionTasks,
    val moshi: BrimevioMoshi,
    val locationProvider: LocationProvider,
    val taskDependencies: ConfigProvider,
    val collectors: Collectors,
    val deviceInfoSource: DeviceInfoMessageSource,
    val telephonyInfoSource: TelephonyInfoSource,
    val geoLocationSource: GeoLocationSource,
    val wifiInfoCollector: WifiInfoCollector,
    val geofenceManager: GeofenceManager,
    val taskRunner: TaskRunner
) {
    /** Collects [collectable] now and sends it upstream; a failure is logged. */
    fun collect(collectable: String) {
        collectorExecutor.collect(collectable).subscribe({}, { BrimevioLog.error("Datalytics", "Collection failed", it, "Collectable" to collectable) })
    }

    /** Starts the geofence manager and schedules the kept collection schedule again. */
    fun start() {
        geofenceManager.start()
        taskRunner.storedSchedule(Collectors.ALL).forEach { (collectable, interval) -> taskRunner.scheduleCollection(collectable, interval) }
    }
}
