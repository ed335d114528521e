package co.brimevio.plus.tasks

import androidx.work.Data
import androidx.work.ListenableWorker
import app.brimevio.BrimevioComponent
import app.logging.BrimevioLog
import app.worker.ComponentRegistry
import co.brimevio.plus.internal.ComponentNotAvailableException
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.messaging.UpstreamSender
import io.reactivex.Single
import javax.inject.Inject
import task.TaskPerformerCallback

/**
 * The upstream task of the push couriers: it puts back and flushes the waiting messages; sending
 * them through a push courier comes with FCM.
 */
class UpstreamSenderTask : TaskPerformerCallback() {
    @Inject lateinit var postOffice: PostOffice
    @Inject lateinit var upstreamSender: UpstreamSender

    override fun perform(inputData: Data): Single<ListenableWorker.Result> {
        val component = ComponentRegistry.getComponent(BrimevioComponent::class.java) ?: throw ComponentNotAvailableException("core")
        component.enqueueUpstreamTask(this)
        return postOffice.sendParcels()
                .andThen(postOffice.flushMessages())
                .doOnError(::logSendError)
                .onErrorComplete()
                .toSingleDefault(ListenableWorker.Result.success())
    }

    companion object {
        /** The task's result once the waiting messages were sent: success either way, as HttpSenderTask's. */
        @JvmStatic
        fun resultOf(sent: Boolean): ListenableWorker.Result = ListenableWorker.Result.success()

        @JvmStatic
        fun logSendError(e: Throwable) {
            BrimevioLog.error("Messaging", e)
        }
    }
}
