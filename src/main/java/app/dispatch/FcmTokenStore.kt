/*
 * Persists the FCM token, instance id and registration state in storage, and fills them through
 * FcmServiceManager. Registration changes go through updateRegistration, which writes storage and
 * then pushes the new state to registrationRelay, whose subscribers receive the latest state as
 * soon as they subscribe. register returns UNAVAILABLE at once when Play services are missing;
 * otherwise it waits for the messaging instance and passes it to the registration callback.
 */
package app.dispatch

import app.callbacks.CallbackDispatcher
import app.dispatch2.InstanceIdCallback
import app.dispatch2.InstanceIdFetcher
import app.dispatch2.RegistrationCallback
import app.logging.BrimevioLog
import com.jakewharton.rxrelay2.BehaviorRelay
import app.worker.AppSchedulers
import co.brimevio.plus.messaging.RegistrationState
import co.brimevio.plus.utils.BrimevioStorage
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import kotlin.reflect.KProperty

class FcmTokenStore(
    private val fcmServiceManager: FcmServiceManager,
    brimevioStorage: BrimevioStorage
) {
    var token: String by brimevioStorage.StoredString("fcm_token", "")
        private set
    /** Where [fcmInstanceId] is kept. */
    @JvmField val fcmInstanceIdStorage = brimevioStorage.StoredString("fcm_id", "")
    internal var fcmInstanceId: String by fcmInstanceIdStorage
    var registrationState: RegistrationState by brimevioStorage.storedObject(RegistrationState::class.java, RegistrationState.NOT_REGISTERED, "fcm_registration_state")

    val registrationRelay = BehaviorRelay.create<RegistrationState>()

    fun updateRegistration(registrationState: RegistrationState, fcmToken: String?) {
        // A null token leaves the stored token as it is, so state-only updates keep the last known
        // token.
        fcmToken?.let { this.token = it }
        this.registrationState = registrationState
        registrationRelay.accept(registrationState)
    }

    fun register(): Single<RegistrationState> {
        if (!fcmServiceManager.isAvailable) {
            BrimevioLog.debug("FCM", "Firebase is unavailable", "State" to "UNAVAILABLE")
            // Only the stored state changes here; unlike updateRegistration, the relay is not
            // notified.
            registrationState = RegistrationState.UNAVAILABLE
            return Single.just(RegistrationState.UNAVAILABLE)
        }
        return fcmServiceManager.getMessaging()
                .observeOn(AppSchedulers.computation)
                .subscribeOn(AppSchedulers.computation)
                .flatMap(RegistrationCallback(this))
    }

    @Suppress("UNCHECKED_CAST")
    fun fetchFcmToken(): Single<String> = fcmServiceManager.getMessaging().flatMap(CallbackDispatcher(3, this) as io.reactivex.functions.Function<FirebaseMessaging, Single<String>>)

    fun fetchFcmInstanceId(): Single<String> {
        // A blank stored id, including the empty default, triggers a fresh fetch; a non-blank id
        // returns without any network work.
        if (fcmInstanceId.isNotBlank()) {
            return Single.just(fcmInstanceId)
        }

        return fcmServiceManager.fetchInstanceId().flatMap(InstanceIdFetcher())
                .subscribeOn(AppSchedulers.io)
                .flatMap(InstanceIdCallback(this))
    }

    companion object {
        /** The store's delegated properties, in their order. */
        @JvmField val delegatedProperties: Array<KProperty<Any?>> =
            arrayOf(FcmTokenStore::token, FcmTokenStore::fcmInstanceId, FcmTokenStore::registrationState)
    }
}
