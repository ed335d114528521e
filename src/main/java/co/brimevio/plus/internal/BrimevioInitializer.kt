package co.brimevio.plus.internal

import android.content.Context
import app.appinfo.BaseContentProvider
import app.brimevio.BrimevioComponent
import app.brimevio.BrimevioComponentImpl
import app.brimevio.BrimevioModule
import app.context.AppComponent
import app.context.ContextHolder
import app.di.FcmComponent
import app.logging.BrimevioLog
import app.logging.LogcatWriter
import app.worker.ComponentRegistry
import co.brimevio.plus.messages.MessageHandlers
import co.brimevio.plus.notification.NotificationInitializer
import co.brimevio.plus.analytics.AnalyticsComponent
import co.brimevio.plus.utils.log.LogLevel

/**
 * Starts the SDK with the app: declared as a provider in the manifest, it builds the core
 * component, registers it, sets up logging from the manifest's settings and builds the post
 * office. An error stops only the SDK's start, never the app's.
 */
class BrimevioInitializer : BaseContentProvider() {
    override fun initialize(context: Context) {
        useLogcat(LogcatWriter(LOG_TAG, false, false))
        try {
            val core = BrimevioComponentImpl(BrimevioModule(context))
            val settings = core.accountStore
            BrimevioLog.logger.levelFilter = settings.logLevel ?: LogLevel.INFO
            useLogcat(LogcatWriter(settings.logPrefix ?: LOG_TAG, settings.logTagsEnabled, settings.logDataEnabled))
            ComponentRegistry.register(BrimevioComponent::class.java, core)
            NotificationInitializer.initialize(core)
            BrimevioLog.i("Initialization", "Core component registered")
            BrimevioLog.i("Initialization", "Settings read",
                "Log level" to BrimevioLog.logger.levelFilter,
                "Preferred service" to settings.preferredService,
                "Direct sync endpoint" to settings.directSyncEndpoint.ifEmpty { "none" },
                "User consent" to settings.privacy.userConsent.value)
            core.postOffice
            ComponentRegistry.register(AppComponent::class.java, AppComponent(ContextHolder(context)))
            MessageHandlers.register(core)
            val fcm = FcmComponent(core)
            ComponentRegistry.register(FcmComponent::class.java, fcm)
            fcm.start()
            AnalyticsComponent(core).also { ComponentRegistry.register(AnalyticsComponent::class.java, it) }.start(context)
            BrimevioLog.i("Initialization", "Brimevio started",
                "Stored messages" to core.messageStore.getAllMessages().size)
        } catch (e: Exception) {
            handleInitError("Initialization", e)
        }
    }

    companion object {
        private const val LOG_TAG = "Brimevio"

        private fun useLogcat(writer: LogcatWriter) {
            BrimevioLog.logger.writers.removeAll { it is LogcatWriter }
            BrimevioLog.logger.writers.add(writer)
        }

        /** Logs an error of the SDK's start; the app goes on without the SDK. */
        @JvmStatic
        fun handleInitError(tag: String, throwable: Throwable) {
            BrimevioLog.error(tag, "Brimevio could not start", throwable)
        }
    }
}
