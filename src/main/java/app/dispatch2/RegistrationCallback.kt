package app.dispatch2

import app.dispatch.FcmServiceManager
import app.dispatch.FcmTokenStore
import app.firebase.FirebaseClient
import app.logging.BrimevioLog
import co.brimevio.plus.fcm.FirebaseNotInitializedException
import co.brimevio.plus.messaging.RegistrationState
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function

/**
 * Two steps of FCM registration. Given the service manager, it sets Firebase up (the app's default
 * FirebaseApp, or one made from the credentials in the config) and emits the instance id. Given
 * the token store, it turns messaging into a token and the registration state it leads to.
 */
class RegistrationCallback private constructor(private val manager: FcmServiceManager?, private val store: FcmTokenStore?) :
        SingleOnSubscribe<String>, Function<FirebaseMessaging, Single<RegistrationState>> {
    constructor(manager: FcmServiceManager) : this(manager, null)
    constructor(store: FcmTokenStore) : this(null, store)

    override fun subscribe(emitter: SingleEmitter<String>) {
        val manager = manager!!
        try {
            val client = manager.firebaseClient ?: manager.createClient().also {
                manager.firebaseClient = it
                manager.initialized = true
            }
            emitter.onSuccess(client.instanceId())
        } catch (e: Exception) {
            emitter.tryOnError(FirebaseNotInitializedException("Could not fetch iid with the produced FirebaseApp", e))
        }
    }

    override fun apply(messaging: FirebaseMessaging): Single<RegistrationState> {
        val store = store!!
        return store.fetchFcmToken().map { token ->
            // A token other than the stored one is a new registration that the server must learn of.
            val state = if (token == store.token && store.registrationState == RegistrationState.REGISTRATION_SYNCED) {
                RegistrationState.REGISTRATION_SYNCED
            } else {
                RegistrationState.NEW_REGISTRATION
            }
            BrimevioLog.debug("FCM", "FCM token received", "State" to state.name)
            store.updateRegistration(state, token)
            state
        }
    }

    private fun FcmServiceManager.createClient(): FirebaseClient {
        val manifest = fcmManifest
        if (manifest.useDefaultFirebase) return FirebaseClient(FirebaseApp.getInstance())
        manifest.appId = brimevioConfig.getString("fcm_app_id", "")
        manifest.apiKey = brimevioConfig.getString("fcm_api_key", "")
        manifest.projectId = brimevioConfig.getString("fcm_project_id", "")
        manifest.senderId = brimevioConfig.getString("fcm_sender_id", "")
        if (manifest.appId.isBlank() || manifest.apiKey.isBlank()) {
            throw IllegalStateException("No Firebase credentials stored")
        }
        return FirebaseClient.create(context, manifest.appId, manifest.apiKey, manifest.projectId, manifest.senderId.ifBlank { null })
    }
}
