package settings

import android.content.Context
import app.sentry.SentrySettings
import javax.inject.Provider

/** The sentry component's manifest settings (kind 2), read from the context. */
class SettingsProvider(val contextProvider: Provider<Context>, val kind: Int) : Provider<SentrySettings> {
    override fun get(): SentrySettings = SentrySettings(contextProvider.get())
}
