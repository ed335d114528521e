package app.di2

import config.ConfigProvider
import co.brimevio.plus.datalytics.geofence.GeofenceManager
import co.brimevio.plus.messaging.PostOffice

/**
 * The datalytics module's geofence tracker: the post office, the collection-schedule provider and
 * the geofence manager. (Its play-core case stands in ProviderFactoryLibraryCases.)
 */
class ProviderFactory {

    val assetPackProvider: Any
    val configProvider: Any
    val settingsProvider: Any

    constructor(postOffice: PostOffice, configProvider: ConfigProvider, geofenceSettings: GeofenceManager) {
        this.assetPackProvider = postOffice
        this.configProvider = configProvider
        this.settingsProvider = geofenceSettings
    }
}
