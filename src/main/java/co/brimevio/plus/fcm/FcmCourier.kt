package co.brimevio.plus.fcm

import android.content.Context
import app.brimevio.callbacks.TopicSubscribeFunction
import app.callbacks.TopicTask
import app.dispatch.FcmServiceManager
import app.dispatch.FcmTokenStore
import app.messaging2.Courier
import app.messaging2.HttpParcel
import app.messaging2.OutboundCourier
import app.worker.AppSchedulers
import co.brimevio.plus.internal.BrimevioException
import co.brimevio.plus.messaging.RegistrationState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableSubscribeOn
import io.reactivex.internal.operators.single.SingleObserveOn

/**
 * The "fcm" courier: registers the device with FCM and subscribes it to topics there; its
 * downstream messages come through FcmService.
 */
class FcmCourier(
    private val fcmServiceManager: FcmServiceManager,
    private val fcmTokenStore: FcmTokenStore,
    val fcmMessaging: FcmMessaging
) : Courier, OutboundCourier {
    override fun getName(): String = "fcm"

    override fun getSender(): Observable<*> = Observable.empty<Any>()

    override fun getRegistrationState(): RegistrationState = fcmTokenStore.registrationState

    override fun setRegistrationState(state: RegistrationState) = fcmTokenStore.updateRegistration(state, null)

    override fun getRegistrationStateStream(): Single<RegistrationState> = fcmTokenStore.registrationRelay.firstOrError()

    override fun clear() {
        fcmTokenStore.updateRegistration(RegistrationState.REGISTRATION_SYNCED, null)
    }

    override fun reset() {
        fcmTokenStore.updateRegistration(RegistrationState.NOT_REGISTERED, null)
    }

    override fun subscribeTopic(topic: String): CompletableSubscribeOn = CompletableSubscribeOn(
            fcmServiceManager.getMessaging().flatMapCompletable { TopicSubscribeFunction(topic, 1).apply(it) as Completable },
            AppSchedulers.io)

    override fun unsubscribeTopic(topic: String): CompletableSubscribeOn = CompletableSubscribeOn(
            fcmServiceManager.getMessaging().flatMapCompletable { TopicTask(topic, 0).apply(it) as Completable },
            AppSchedulers.io)

    override fun getRegistrationTask(): Single<*> = fcmTokenStore.register()

    /** The token and instance id, paired as MultiModeCallback's case 7 does; a failed fetch gives "". */
    override fun getRegistrationInfo(): Single<Map<String, Any?>> = Single.zip(
            fcmTokenStore.fetchFcmToken().onErrorReturnItem(""),
            fcmTokenStore.fetchFcmInstanceId().onErrorReturnItem("")) { token, instanceId ->
        mapOf<String, Any?>("token" to token, "instance_id" to instanceId)
    }

    /** FCM's upstream messaging is gone, so parcels go over HTTP; this courier takes none. */
    override fun send(msg: HttpParcel): Completable = Completable.error(BrimevioException("FCM takes no upstream parcels"))

    /** FCM's upstream (XMPP) port, as HttpCourier's priority is its port. */
    override fun getPriority(): Int = 5235

    override fun getUnregistrationTask(): SingleObserveOn<*> = SingleObserveOn(
            fcmServiceManager.getMessaging().flatMap { messaging ->
                Single.create<Boolean> { emitter ->
                    messaging.deleteToken().addOnCompleteListener { emitter.onSuccess(it.isSuccessful) }
                }
            }, AppSchedulers.computation)

    override fun createLoader(context: Context): Single<*> = fcmServiceManager.fetchInstanceId()

    /** A topic change that FCM refused. */
    class FcmSubscriptionException(cause: Throwable?) : BrimevioException("FCM topic subscription failed", cause)
}
