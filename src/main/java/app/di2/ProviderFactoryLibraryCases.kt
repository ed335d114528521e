package app.di2

import app.common.ConfigData
import app.common.ProviderResult
import app.provider.Provider
import app.settings.SettingsData
import com.google.android.play.core.assetpacks.c

/**
 * ProviderFactory's play-core asset-pack case (its first constructor and create()), moved out
 * unchanged: its types stand nowhere (play-core's internal asset-pack classes). Left out of the build.
 */
class ProviderFactoryLibraryCases : Provider<ProviderResult> {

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
}
