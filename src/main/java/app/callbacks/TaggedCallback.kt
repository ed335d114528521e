package app.callbacks

import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Unsubscribes from an FCM topic (kind 1) once per subscription; completes when FCM confirms it.
 */
class TaggedCallback(private val topic: String, private val kind: Int, private val messaging: FirebaseMessaging) :
        CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        messaging.unsubscribeFromTopic(topic).addOnCompleteListener { onTopicTaskComplete(emitter, it) }
    }
}
