/*
 * Supplies a new NotificationSettings on each get, built from whatever the context and storage
 * providers return at that moment.
 */
package app.settings

import android.content.Context
import app.notification.NotificationSettings
import co.brimevio.plus.utils.BrimevioStorage
import javax.inject.Provider

/** The [NotificationSettings]. */
class SettingsFactory(val contextProvider: Provider<Context>, val storageProvider: Provider<BrimevioStorage>) :
    Provider<NotificationSettings> {
    override fun get() = NotificationSettings(contextProvider.get(), storageProvider.get())
}
