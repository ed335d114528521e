/*
 * Runs a direct upstream sync as a background task. perform checks a config flag and the account's
 * HTTP setting, then sends parcels, flushes queued messages and calls the upstream sender. An
 * error in any of these steps is logged and swallowed, so the later steps still run and a finished
 * run reports success. The nested spec runs the task only with a network connection, takes its
 * backoff from config, and queues it under one fixed id.
 */
package co.brimevio.plus.tasks

import androidx.work.BackoffPolicy
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import co.brimevio.plus.internal.ComponentNotAvailableException
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.UpstreamSender
import app.brimevio.BrimevioComponent
import config.getBackoffDelay
import app.worker.ComponentRegistry
import io.reactivex.Single
import javax.inject.Inject
import app.logging.BrimevioLog as PusheLog
import task.TaskPerformerCallback
import task.TaskSpec

class HttpSenderTask : TaskPerformerCallback() {
    @Inject lateinit var postOffice: PostOffice
    @Inject lateinit var upstreamSender: UpstreamSender

    override fun perform(inputData: Data): Single<ListenableWorker.Result> {
        // Without the registered core component, perform throws instead of returning a result.
        val component = ComponentRegistry.getComponent(BrimevioComponent::class.java) ?: throw ComponentNotAvailableException("core")
        component.enqueueHttpTask(this)

        // A value of 0 turns sync off and 2 forces it on. The default of 1, or any other value,
        // defers to the account store's useHttp flag.
        val httpAllowed = when (component.config().getInteger("http_sync_allowed", 1)) {
            0 -> false
            2 -> true
            else -> component.accountStore.useHttp
        }

        if (!httpAllowed) {
            PusheLog.debug("Http", "Http sync is disabled (configured to). Ignoring direct sync task")
            return Single.just(ListenableWorker.Result.Success())
        }

        // Errors from sendParcels and flushMessages are logged and then completed, so a failed
        // step never skips the next one. Only a sendMessages failure becomes false, and resultOf
        // still maps that to Success.
        return postOffice.sendParcels()
                .doOnError(::logSendError)
                .onErrorComplete()
                .andThen(postOffice.flushMessages())
                .doOnError(::logFlushError)
                .onErrorComplete()
                .andThen(Single.defer(upstreamSender::sendMessages))
                .onErrorReturnItem(false)
                .map(::resultOf)
    }

    companion object {
        @JvmStatic
        fun logSendError(e: Throwable) {
            PusheLog.error("Messaging", e)
        }

        private fun logFlushError(e: Throwable) {
            PusheLog.error("Messaging", e)
        }

        /** A finished direct sync, sent or not, is a success (what [perform] maps its result to). */
        @JvmStatic fun resultOf(sent: Boolean?): ListenableWorker.Result = ListenableWorker.Result.Success()
    }


    class HttpSenderTaskSpec : TaskSpec() {
        override fun task() = HttpSenderTask::class
        override fun taskId() = "brimevio_upstream_sender_direct"
        override fun networkType() = NetworkType.CONNECTED
        override fun backoffPolicy() = config().getObject(BackoffPolicy::class.java, BackoffPolicy.EXPONENTIAL, "upstream_sender_backoff_policy")
        override fun backoffDelay() = config().getBackoffDelay()
        override fun existingWorkPolicy() = ExistingWorkPolicy.APPEND_OR_REPLACE

        companion object {
            @JvmStatic val instance = HttpSenderTaskSpec()
        }
    }
}
