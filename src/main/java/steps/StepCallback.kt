package steps

import app.notification.NotificationBuilder
import io.reactivex.functions.Function

/**
 * Kind 2 maps a step that succeeded to the builder's creation trace, the value that marks a step
 * with no error (failed steps give their exception).
 */
class StepCallback(private val builder: NotificationBuilder, val kind: Int) : Function<Any, Exception> {
    override fun apply(result: Any): Exception = builder.creationTrace
}
