package co.brimevio.plus.notification

import app.notification.NotificationBuildStep
import java.util.concurrent.Callable

/** Runs the work of [step]. */
class StepWork(private val step: NotificationBuildStep) : Callable<Unit> {
    override fun call() = step.work.call()
}
