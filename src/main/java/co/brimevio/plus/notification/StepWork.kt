package co.brimevio.plus.notification

import steps.Step

/** Runs the work of [step]. */
class StepWork(private val step: Step) : () -> Unit {
    override fun invoke() = step.action()
}
