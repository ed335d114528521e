package app.di

import app.brimevio.BrimevioComponent
import app.dispatch.FcmCommandHandler
import app.dispatch.FcmHandlerImpl
import app.dispatch.FcmManifest
import app.dispatch.FcmModule
import app.dispatch.FcmServiceManager
import app.dispatch.FcmTokenStore
import app.dispatch.ServiceFactory
import app.logging.BrimevioLog
import app.worker.AppComponent
import app.worker.BrimevioMoshi
import app.worker.ConfigStore
import co.brimevio.plus.fcm.FcmCourier
import co.brimevio.plus.fcm.FcmMessaging
import co.brimevio.plus.messaging.RegistrationState
import co.brimevio.plus.utils.HttpUtils
import co.brimevio.plus.utils.rx.subscribeSafely
import core.DebugCommands
import io.reactivex.Completable
import io.reactivex.Single
import javax.inject.Provider

/**
 * The FCM module's component, built from the core component at start: FCM's service manager, token
 * store, message handler and courier. [start] adds the courier and its debug commands, then
 * registers the device.
 */
class FcmComponent(val core: BrimevioComponent) : AppComponent {
    val fcmManifest = FcmManifest(core.accountStore)
    val fcmServiceManager = ServiceFactory(Provider { core.context }, Provider { fcmManifest },
            ConfigStoreProvider(core), HttpUtilsProvider(core), MoshiProvider(core)).get() as FcmServiceManager
    val fcmTokenStore = FcmTokenStore(fcmServiceManager, core.brimevioStorage)
    val fcmMessaging = FcmMessaging(core.postOffice, core.httpClient, fcmServiceManager)
    val fcmCourier = FcmCourier(fcmServiceManager, fcmTokenStore, fcmMessaging)
    val fcmModule = FcmModule(FcmHandlerImpl(fcmTokenStore, fcmMessaging), fcmTokenStore, fcmServiceManager)

    fun start() {
        core.taskProvider.couriers[fcmCourier.getName()] = fcmCourier
        DebugCommands.register(FcmCommandHandler(fcmManifest, fcmServiceManager, fcmTokenStore))
        register("app_start")
    }

    /**
     * Sets Firebase up (with credentials from the credential URL unless the app's own Firebase is
     * used), takes the token, and sends the registration message when the server doesn't know it.
     */
    fun register(cause: String) {
        val credentials = if (fcmManifest.useDefaultFirebase || core.configStore.contains("fcm_app_id")) Completable.complete()
                else fcmServiceManager.fetchCredentials()
        credentials.andThen(Single.defer { fcmTokenStore.register() })
                .flatMapCompletable { state ->
                    if (state == RegistrationState.UNAVAILABLE) return@flatMapCompletable Completable.complete()
                    if (state != RegistrationState.NEW_REGISTRATION && cause == "app_start" && core.upstreamStore.isRegistered) {
                        return@flatMapCompletable Completable.complete()
                    }
                    core.upstreamStore.register(cause)
                }
                .subscribeSafely(onError = { BrimevioLog.error("FCM", "FCM registration failed", it) })
    }

    class ConfigStoreProvider(private val core: BrimevioComponent) : Provider<ConfigStore> {
        override fun get(): ConfigStore = core.configStore
    }

    class HttpUtilsProvider(private val core: BrimevioComponent) : Provider<HttpUtils> {
        override fun get(): HttpUtils = core.httpUtils
    }

    class MoshiProvider(private val core: BrimevioComponent) : Provider<BrimevioMoshi> {
        override fun get(): BrimevioMoshi = core.httpClient
    }
}
