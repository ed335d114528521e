/*
 * Maps an error from a timed build step into the error Single that the step emits.
 */
package app.notification

import app.appinfo.TimeSpan
import co.brimevio.plus.notification.NotificationBuildStep
import co.brimevio.plus.notification.NotificationStepTimeoutException
import io.reactivex.Single
import io.reactivex.functions.Function
import java.util.Locale
import java.util.concurrent.TimeoutException

internal class StepTimeoutHandler(
    private val added: Boolean,
    private val builder: NotificationBuilder,
    private val buildStep: NotificationBuildStep,
    private val timeout: TimeSpan
) : Function<Throwable, Single<Unit>> {

    /**
     * For a step that was not already complete, the failure is counted, and a TimeoutException
     * becomes a step timeout error naming the lowercased step and its readable duration. Any other
     * error passes through unchanged.
     */
    override fun apply(throwable: Throwable): Single<Unit> {
        return if (!added) {
            builder.errorHandler.recordReasonCount(
                builder.message,
                buildStep
            )
            val e = if (throwable is TimeoutException) {
                NotificationStepTimeoutException(
                    "Notification step '${buildStep.toString().lowercase(Locale.ROOT)}' timed out after ${timeout.toReadableString()}"
                )
            } else {
                throwable
            }
            Single.error(e)
        } else {
            // For a step that was already complete, the builder's creation trace is emitted in
            // place of the actual error.
            return Single.error(builder.creationTrace)
        }
    }
}
