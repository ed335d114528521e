package app.di2

import app.common.ConfigData
import app.common.ProviderResult
import app.config.ConfigProvider
import app.provider.Provider
import app.settings.SettingsData
import co.brimevio.plus.datalytics.geofence.a_2
import co.brimevio.plus.messaging.PostOffice
import com.google.android.play.core.assetpacks.c

class ProviderFactory : Provider<ProviderResult> {

    val assetPackProvider: Any
    val configProvider: Any
    val settingsProvider: Any

    constructor(
        assetPackProvider: Provider<*>,
        configProvider: Provider<*>,
        settingsProvider: Provider<*>
    ) {
        this.assetPackProvider = assetPackProvider
        this.configProvider = configProvider
        this.settingsProvider = settingsProvider
    }

    override fun create(): ProviderResult = ProviderResult(
        (assetPackProvider as Provider<*>).create() as c,
        (configProvider as Provider<*>).create() as ConfigData,
        (settingsProvider as Provider<*>).create() as SettingsData
    )

    constructor(postOffice: PostOffice, configProvider: ConfigProvider, geofenceSettings: a_2) {
        this.assetPackProvider = postOffice
        this.configProvider = configProvider
        this.settingsProvider = geofenceSettings
    }
}
