package co.brimevio.plus.datalytics

import android.content.Context
import app.appinfo.BaseContentProvider
import app.brimevio.BrimevioComponent
import app.callbacks.ServiceProvider
import app.component.AppComponent
import app.component.AppComponentImpl
import app.dispatch.GeofenceProvider
import app.logging.BrimevioLog
import app.messaging2.GeofenceManager
import app.worker.ComponentRegistry
import co.brimevio.plus.datalytics.messages.AddOrUpdateGeofenceFunction
import co.brimevio.plus.datalytics.messages.RemoveGeofenceFunction
import co.brimevio.plus.datalytics.messages.ScheduleCollectionHandler
import co.brimevio.plus.datalytics.messages.downstream.RemoveGeofenceMessage
import co.brimevio.plus.datalytics.messages.downstream.ScheduleCollectionMessage
import co.brimevio.plus.fcm.geofence.FcmGeofenceManager
import co.brimevio.plus.messages.downstream.GeofenceMessage
import co.brimevio.plus.fcm.utils.FusedLocationUpdater
import co.brimevio.plus.internal.BrimevioInitializer
import com.google.android.gms.location.LocationServices
import javax.inject.Provider

/**
 * Starts the datalytics module after the core: declared as a provider in the manifest, after the
 * core's initializer. It builds the module's component from the core component, registers it,
 * adds the Play services geofence provider, takes the module's downstream messages (geofences,
 * collection schedule) at the post office, and starts the module.
 */
class DatalyticsInitializer : BaseContentProvider() {
    override fun initialize(context: Context) {
        try {
            val core = ComponentRegistry.getComponent(BrimevioComponent::class.java) ?: return
            val component = AppComponentImpl(core)
            ComponentRegistry.register(AppComponent::class.java, component)
            core.taskProvider.geofenceManagers.getOrPut(GEO_PROVIDER) {
                GeofenceProvider(FusedLocationUpdater(core.context, LocationServices.getFusedLocationProviderClient(core.context)),
                    ServiceProvider(Provider { core.context }, Provider { FcmGeofenceManager.transitionIntent(core.context) }, 2).get() as FcmGeofenceManager)
            }
            val module = component.getDatalyticsTasks()
            core.postOffice.mailBox(GeofenceMessage.Parser(), null, AddOrUpdateGeofenceFunction(module.geofenceManager))
            core.postOffice.mailBox(RemoveGeofenceMessage.Parser(), null, RemoveGeofenceFunction(module.geofenceManager))
            core.postOffice.mailBox(ScheduleCollectionMessage.Parser(), null, ScheduleCollectionHandler(component.getGeofenceTracker(), module))
            module.start()
            BrimevioLog.i("Initialization", "Datalytics module started")
        } catch (e: Exception) {
            BrimevioInitializer.handleInitError("Datalytics", e)
        }
    }

    companion object {
        /** The name of the Play services geofence provider in the courier registry. */
        const val GEO_PROVIDER = "fcm"

        /** The geofence transitions of one provider, which the module's start sends upstream. */
        @JvmStatic fun geofenceEvents(manager: GeofenceManager) = manager.getEventRelay()
    }
}
