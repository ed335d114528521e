/*
 * Builds one notification from a downstream message as a series of timed build steps, and also
 * sets up channels and action intents. Each step goes through runStep, which asks the error
 * tracker whether the step already finished for this message id, picks the matching task, and
 * wraps it with a per-step timeout from the config store. StepTimeoutHandler shares this builder's
 * message, error tracker and creation trace. The companion folds collected step failures into a
 * single build exception.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.action.NotificationAction
import app.rx.CallableObservable
import app.worker.BrimevioMoshi
import app.worker.AppSchedulers
import app.worker.ConfigStore
import co.brimevio.plus.notification.NotificationActionService
import co.brimevio.plus.notification.NotificationBuildException
import co.brimevio.plus.notification.NotificationBuildStep
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.notification.messages.downstream.NotificationMessageJsonAdapter
import co.brimevio.plus.utils.FileDownloader
import com.squareup.moshi.JsonAdapter
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleResumeNext
import java.util.concurrent.TimeUnit

class NotificationBuilder(
    val message: NotificationMessage,
    val context: Context,
    val notificationSettings: NotificationSettings,
    val errorHandler: NotificationErrorTracker,
    val fileDownloader: FileDownloader,
    val brimevioConfig: ConfigStore,
    moshi: BrimevioMoshi
) {
    /**
     * Both adapters are built once per builder and reused by createActionIntent to turn the
     * message and the action into JSON strings.
     */
    val messageAdapter = NotificationMessageJsonAdapter(moshi.moshi)
    val actionAdapter: JsonAdapter<NotificationAction> = moshi.moshi.adapter(NotificationAction::class.java)

    /**
     * Collects each step that runStep found already complete, in the order runStep was called.
     */
    val addedSteps = ArrayList<NotificationBuildStep>()
    /**
     * Captures the stack at construction time; the timeout handler emits it as the error for steps
     * that were already complete.
     */
    val creationTrace = Exception()

    /**
     * Returns null when the chosen task is null; otherwise the task runs on the io scheduler and
     * its errors go to StepTimeoutHandler, which records or rewrites them.
     */
    fun runStep(step: NotificationBuildStep, taskIn: Single<Unit>?, taskAlreadyComplete: CallableObservable<Unit>?): Single<Unit>? {
        return try {
            // A complete step swaps in taskAlreadyComplete, so work already done for this message
            // id is not redone.
            val isComplete = errorHandler.isStepComplete(messageId = message.messageId, step = step)
            val task = if (isComplete) {
                addedSteps.add(step)
                taskAlreadyComplete
            } else {
                taskIn
            }
            // The timeout is read per step, so each step can have its own limit.
            val timeoutDuration = brimevioConfig.getBuildStepTimeout(step)
            // Run the step off the calling thread and fail it once its configured timeout has passed
            task?.subscribeOn(AppSchedulers.io)
                ?.observeOn(AppSchedulers.computation)
                ?.timeout(timeoutDuration.toMillis(), TimeUnit.MILLISECONDS, AppSchedulers.computation)
                ?.let { SingleResumeNext(it, StepTimeoutHandler(isComplete, this, step, timeoutDuration)) }

        } catch (t: Exception) {
            // Failures from the completion check or the timeout lookup are counted against the
            // step and returned as an error Single, not thrown.
            errorHandler.recordReasonCount(message, step)
            Single.error(t)
        }
    }

    fun createChannel(
            channelId: String,
            channelName: String,
            silent: Boolean,
            color: Int?
    ) {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // A channel that already exists is left as it is, so a later silent flag or color has no
        // effect on it.
        val existingChannel = notificationManager.getNotificationChannel(channelId)
        if (existingChannel == null) {
            val channel = NotificationChannel(
                    channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH
            )
            if (silent) {
                channel.setSound(null, null)
            }
            // A color of 0 counts as no color, so the lights stay off.
            if (color != null && color != 0) {
                channel.enableLights(true)
                channel.lightColor = color
            }
            notificationManager.createNotificationChannel(channel)
        }
    }

    fun createActionIntent(message: NotificationMessage, action: NotificationAction, buttonId: String?): Intent {
        val messageJson = messageAdapter.toJson(message)
        val actionJson = actionAdapter.toJson(action)
        return Intent(context, NotificationActionService::class.java).apply {
            putExtra("action", actionJson)
            putExtra("notification", messageJson)
            // The response action is always "clicked"; a button id is added only when one is
            // given.
            putExtra("response_action", "clicked")
            if (buttonId != null) {
                putExtra("button_id", buttonId)
            }
        }
    }

    companion object {
        /**
         * One exception gives the plain message, two or more give a count such as "failed with 3
         * errors", and an empty list throws IllegalStateException.
         */
        fun buildException(exceptions: List<Exception>): NotificationBuildException {
            return if (exceptions.size == 1) {
                NotificationBuildException("Notification build failed", exceptions)
            } else {
                if (exceptions.isEmpty()) {
                    throw IllegalStateException("Notification build exception can not be built with no exceptions")
                }
                NotificationBuildException(
                        "Notification build failed with ${exceptions.size} errors",
                        exceptions
                )
            }
        }
    }
}
