/*
 * Runnable that reports brightness as a percentage with isVolumeChanged false, reading both refs
 * when it runs. A brightness of 128 gives 12800 / 255 = 50, truncated.
 */
package app.ui2

import kotlin.jvm.internal.Ref

class BrightnessUpdateTask(
    private val percentage: (isVolumeChanged: Boolean, isShown: Boolean, state: String) -> Unit,
    private val isDragging: Ref.BooleanRef,
    private val brightness: Ref.IntRef
) : Runnable {
    private val maxBrightness = 255


    override fun run() {
        percentage(false, isDragging.element, (brightness.element * 100 / maxBrightness).toString())
    }
}
