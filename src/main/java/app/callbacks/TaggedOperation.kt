package app.callbacks

import co.brimevio.plus.fcm.FcmCourier
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * Subscribes to an FCM topic (kind 2, the FCM use of this name) once per subscription; completes
 * when FCM confirms it.
 */
class TaggedOperation(private val topic: String, private val kind: Int, private val messaging: FirebaseMessaging) :
        CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        messaging.subscribeToTopic(topic).addOnCompleteListener { onTopicTaskComplete(emitter, it) }
    }
}

/**
 * Completes the emitter when FCM's topic task succeeded, else fails it with
 * FcmSubscriptionException (the body of CallbackDispatcher.onComplete).
 */
internal fun onTopicTaskComplete(emitter: CompletableEmitter, task: Task<Void>) {
    if (task.isSuccessful) {
        emitter.onComplete()
        return
    }
    emitter.tryOnError(FcmCourier.FcmSubscriptionException(task.exception))
}
