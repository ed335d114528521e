package steps

import co.brimevio.plus.notification.NotificationBuildStep

/**
 * One step of a notification's build, as CallbackDispatcher's step case runs it: [action] does the
 * step's work, [fallback] (when given) runs instead when the step was already completed.
 */
class Step(
    @JvmField val work: NotificationBuildStep,
    @JvmField val action: () -> Unit,
    @JvmField val fallback: (() -> Unit)? = null
)
