/*
 * Dagger-style providers for the notification component. Each get() builds a new object from the
 * current values of its providers and caches nothing. The kind field is stored and is not read by
 * get().
 */
package app.info

import android.content.Context
import app.notification.NotificationBadgeStorage
import app.notification.NotificationInteractionTracker
import app.notification.NotificationSender
import app.notification.NotificationSettings
import app.worker.BrimevioMoshi
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.BrimevioStorage
import co.brimevio.plus.utils.FileDownloader
import co.brimevio.plus.utils.HttpUtils
import javax.inject.Provider
import scheduling.Scheduler

/* The notification component's factories; kind names the product, as their callers pass it. */

/** Kind 3: the [FileDownloader]. */
class WorkerFactory(val contextProvider: Provider<Context>, val httpUtilsProvider: Provider<HttpUtils>, val kind: Int) :
    Provider<FileDownloader> {
    /**
     * Each call creates a new downloader from a fresh context and HttpUtils.
     */
    override fun get() = FileDownloader(contextProvider.get(), httpUtilsProvider.get())
}

/** Kind 1: the wake-up settings ([Scheduler]) of the notification shower. */
class ContextHolder(val kind: Int, val contextProvider: Provider<Context>) : Provider<Scheduler> {
    /**
     * The Scheduler is built from the context provider's current value on every call.
     */
    override fun get() = Scheduler(contextProvider.get())
}

/** Kind 1: the [NotificationInteractionTracker]. */
class StatusFactory(
    val postOfficeProvider: Provider<PostOffice>,
    val settingsProvider: Provider<NotificationSettings>,
    val storageProvider: Provider<BrimevioStorage>,
    val badgeStorageProvider: Provider<NotificationBadgeStorage>,
    val kind: Int
) : Provider<NotificationInteractionTracker> {
    /**
     * The arguments are passed in the constructor's order: post office, settings, storage, then
     * badge storage.
     */
    override fun get() = NotificationInteractionTracker(postOfficeProvider.get(), settingsProvider.get(),
        storageProvider.get(), badgeStorageProvider.get())
}

/** Kind 2: the [NotificationSender]. */
class SenderFactory(
    val contextProvider: Provider<Context>,
    val settingsProvider: Provider<NotificationSettings>,
    val postOfficeProvider: Provider<PostOffice>,
    val appContextProvider: Provider<Context>,
    val moshiProvider: Provider<BrimevioMoshi>,
    val kind: Int
) : Provider<NotificationSender> {
    /**
     * Two separate context providers fill the sender's first and fourth parameters.
     */
    override fun get() = NotificationSender(contextProvider.get(), settingsProvider.get(), postOfficeProvider.get(),
        appContextProvider.get(), moshiProvider.get())
}
