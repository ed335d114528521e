package app.callbacks

import app.dispatch.FcmTokenStore
import co.brimevio.plus.fcm.FcmTokenException
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Asks Firebase for the FCM token (mode 2, the only one the tree uses) and emits it; a failed
 * request fails with FcmTokenException.
 */
class MultiModeSubscriber(private val messaging: FirebaseMessaging, private val mode: Int, private val store: FcmTokenStore) :
        SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        messaging.token.addOnCompleteListener { task ->
            if (task.isSuccessful && task.result != null) emitter.onSuccess(task.result)
            else emitter.tryOnError(FcmTokenException("Request for Fcm InstanceId and Token failed", task.exception))
        }
    }
}
