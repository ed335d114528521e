package app.callbacks

import app.dispatch.FcmServiceManager
import app.logging.BrimevioLog
import io.reactivex.functions.Predicate
import kotlin.jvm.internal.Ref

/**
 * Decides whether a failed instance-id fetch is tried again: up to [MAX_ATTEMPTS] attempts while
 * Play services are there; counted in [retryCount], which outlives the resubscriptions.
 */
class RetryCallback(private val retryCount: Ref.IntRef, private val manager: FcmServiceManager) : Predicate<Throwable> {
    override fun test(throwable: Throwable): Boolean {
        retryCount.element++
        val retry = manager.isAvailable && retryCount.element < MAX_ATTEMPTS &&
                throwable.cause !is IllegalStateException
        BrimevioLog.w("FCM", "Fetching the FCM instance id failed", "Attempt" to retryCount.element,
                "Retrying" to retry, "Error" to (throwable.cause ?: throwable).message)
        return retry
    }

    companion object {
        const val MAX_ATTEMPTS = 3
    }
}
