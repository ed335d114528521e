package app.dispatch2

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import app.appinfo.AppDetailsProvider
import app.appinfo.ContextHolder
import app.logging.BrimevioLog
import app.messaging2.Courier
import app.messaging2.CourierRegistry
import app.worker.ConfigStore
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.UserCredentials
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messages.upstream.RegistrationMessage
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.RegistrationState
import co.brimevio.plus.messaging.SendPriority
import co.brimevio.plus.utils.BrimevioStorage
import co.brimevio.plus.utils.DeviceIDHelper
import io.reactivex.Completable
import io.reactivex.Observable
import kotlin.reflect.KProperty

/**
 * Registers the device with the SDK's server through its couriers, and keeps whether the server
 * accepted it.
 */
class RegistrationManager(
    val context: Context,
    val postOffice: PostOffice,
    val signatureProvider: ContextHolder,
    val deviceIdHelper: DeviceIDHelper,
    val lifecycle: BrimevioLifecycle,
    val configStore: ConfigStore,
    val topicSubscriber: TopicSubscriber,
    val taskScheduler: TaskScheduler,
    val appDetailsProvider: AppDetailsProvider,
    val courierLounge: CourierRegistry,
    val userCredentials: UserCredentials,
    val storage: BrimevioStorage
) {
    /** Whether the server has accepted a registration of this device. */
    var isRegistered: Boolean by storage.StoredBoolean("registered", false)

    /**
     * Sends the registration message with the data of every available courier (merged as
     * MultiModeCallback's BiConsumer does).
     */
    fun register(registrationCause: String): Completable = Observable.fromIterable(courierLounge.getCouriers())
        .filter { it.getRegistrationState() != RegistrationState.UNAVAILABLE }
        .flatMapSingle { it.getRegistrationInfo() }
        .collect({ mutableMapOf<String, Any?>() }, { data, courierData -> data.putAll(courierData) })
        .doOnSuccess { sendRegistration(registrationCause, it) }
        .ignoreElement()

    /** A command from the server that asks for a new registration, with the command as its cause. */
    fun commandStream(name: String): Completable = register(name)

    /**
     * Builds the registration message and sends it at once (the body of dispatch/MultiCallback's
     * accept 0): a courier with a priority above 3000 also gets the signatures, the installer and
     * whether this is a fresh install.
     */
    private fun sendRegistration(registrationCause: String, courierData: Map<String, Any?>) {
        val courier = courierLounge.selectOutboundCourier()
        // With no courier, the method only logs and no registration is sent.
        if (courier == null) {
            BrimevioLog.w("Registration", "Send courier is null. Can not proceed for sending messages")
            return
        }
        val priority = courier.getPriority()
        val packageName = context.packageName
        val detail = AppDetailsProvider.getCurrentApplicationDetail(appDetailsProvider)
        // The install counts as fresh only when its first install time equals its last update time.
        val freshInstall = try {
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo.firstInstallTime == packageInfo.lastUpdateTime
        } catch (e: PackageManager.NameNotFoundException) {
            true
        }
        val message = RegistrationMessage(userCredentials.token, Build.MANUFACTURER, Build.MODEL, Build.VERSION.RELEASE,
            AppDetailsProvider.getCurrentVersionName(appDetailsProvider) ?: "",
            AppDetailsProvider.getCurrentVersionCode(appDetailsProvider) ?: 0L, "2.6.4", 200600499, registrationCause,
            appDetailsProvider.getSigningSignatures(packageName).takeIf { priority > 3000 },
            appDetailsProvider.getInstallerPackage(packageName).takeIf { priority > 3000 },
            detail?.firstInstallTime, detail?.lastUpdateTime, freshInstall.takeIf { priority > 3000 }, courierData)
        // The courier waits for the server's answer, which RegistrationResponseHandler takes.
        (courier as Courier).setRegistrationState(RegistrationState.REGISTRATION_SYNCING)
        postOffice.sendMessage(message, SendPriority.IMMEDIATE)
        BrimevioLog.i("Registration", "Registration message sent", "Cause" to registrationCause)
    }

    companion object {
        /** Its delegated properties (the lambda groups read them). */
        @JvmField val delegatedProperties: Array<KProperty<Any?>> = arrayOf(RegistrationManager::isRegistered)
    }
}
