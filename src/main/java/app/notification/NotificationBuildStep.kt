package app.notification

import co.brimevio.plus.notification.NotificationStep
import java.util.concurrent.Callable

/** One build step: the [work] that builds it, and the work run instead when the step already completed ([fallback]). */
class NotificationBuildStep(val step: NotificationStep, val fallback: Callable<Unit>?, val work: Callable<Unit>)
