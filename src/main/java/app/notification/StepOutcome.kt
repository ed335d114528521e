/*
 * Pairs a build step with two optional callbacks.
 */
package app.notification

import co.brimevio.plus.notification.NotificationBuildStep

class StepOutcome(
        val stepType: NotificationBuildStep,
        val kind: (() -> Unit)?,
        val result: (() -> Unit)?
)
