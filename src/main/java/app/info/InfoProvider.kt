package app.info

import app.sentry.SentryDebugCommands
import app.sentry.SentrySettings
import app.worker.ConfigStore
import javax.inject.Provider

/** The sentry component's debug commands (kind 2), on the config store and the manifest settings. */
class InfoProvider(val configProvider: Provider<ConfigStore>, val settingsProvider: Provider<SentrySettings>, val kind: Int) :
    Provider<SentryDebugCommands> {
    override fun get(): SentryDebugCommands = SentryDebugCommands(configProvider.get(), settingsProvider.get())
}
