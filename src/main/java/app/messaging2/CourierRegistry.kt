/*
 * Holds couriers and geofence managers keyed by name and chooses which courier to use. Selection
 * drops couriers that report UNAVAILABLE, then prefers the name stored under preferred_courier in
 * the config store, falling back to the manifest's preferred service when that stored string is
 * blank.
 */
package app.messaging2

import app.dispatch2.BrimevioSettings
import app.worker.ConfigStore
import co.brimevio.plus.messaging.NoAvailableCourierException
import co.brimevio.plus.messaging.RegistrationState

class CourierRegistry(
    val brimevioConfig: ConfigStore,
    val appManifest: BrimevioSettings
) {
    val courierNames: List<String> = listOf("fcm", "hms")
    val couriers = mutableMapOf<String, Courier>()
    val geofenceManagers = mutableMapOf<String, GeofenceManager>()

    val courierStates = mutableMapOf<String, RegistrationState>()

    fun getCouriers(): List<Courier> {
        return couriers.values.toList()
    }

    fun getGeofenceManagers(): List<GeofenceManager> {
        return geofenceManagers.values.toList()
    }

    fun getPreferredCourierName(): String {
        val defaultCourier = appManifest.preferredService
        return brimevioConfig.getString("preferred_courier", "")
                .takeUnless { it.isBlank() } ?: defaultCourier
    }

    fun selectCourier(): Courier? {
        val availableCouriers = getCouriers().filter { it.getRegistrationState() != RegistrationState.UNAVAILABLE }
        if (availableCouriers.isEmpty()) return null
        // With a single candidate the preference is never consulted.
        if (availableCouriers.size == 1) return availableCouriers[0]

        val availableNames = availableCouriers.map { it.getName() }
        // Example: fcm and hms both available with preference hms yields couriers["hms"]; a
        // preference naming neither yields the earliest inserted available courier.
        return if (getPreferredCourierName() in availableNames) {
            couriers[getPreferredCourierName()] ?: throw NoAvailableCourierException()
        } else {
            availableCouriers[0]
        }
    }

    /** The courier whose registration waits for the server's answer, if any. */
    fun receiveCourier(): Courier? =
        getCouriers().firstOrNull { it.getRegistrationState() == RegistrationState.REGISTRATION_SYNCING }

    /**
     * Null unless the selected courier also implements OutboundCourier; selectCourier is evaluated
     * twice.
     */
    fun selectOutboundCourier(): OutboundCourier? =
        if (selectCourier() is OutboundCourier) selectCourier() as OutboundCourier else null
}
