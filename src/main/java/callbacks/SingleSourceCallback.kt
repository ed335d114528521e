package callbacks

import app.dispatch.FcmServiceManager
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Kind 3 (MultiCallback type 4): once [task] completes, the manager's FirebaseMessaging (kept as
 * FcmServiceManager.getMessaging keeps it), or the task's failure.
 */
class SingleSourceCallback(private val manager: FcmServiceManager, val kind: Int, private val task: Task<*>) :
    SingleOnSubscribe<FirebaseMessaging> {
    override fun subscribe(emitter: SingleEmitter<FirebaseMessaging>) {
        task.addOnCompleteListener {
            if (it.isSuccessful) emitter.onSuccess(FirebaseMessaging.getInstance().also { messaging -> manager.messaging = messaging })
            else emitter.tryOnError(it.exception ?: IllegalStateException("The FCM task failed"))
        }
    }
}
