/*
 * Each get builds a new NotificationBadgeStorage from whatever the two injected providers return
 * at that moment, so the storage follows their current values.
 */
package app.messaging3

import app.appinfo.AppDetailsProvider
import app.notification.NotificationBadgeStorage
import co.brimevio.plus.utils.BrimevioStorage
import javax.inject.Provider

/** Kind 2: the [NotificationBadgeStorage]. */
class MessagingProvider(
    val appDetailsProvider: Provider<AppDetailsProvider>,
    val storageProvider: Provider<BrimevioStorage>,
    val kind: Int
) : Provider<NotificationBadgeStorage> {
    override fun get() = NotificationBadgeStorage(appDetailsProvider.get(), storageProvider.get())
}
