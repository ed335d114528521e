/*
 * Runnable that reports volume as an integer percentage of maxVolume with isVolumeChanged true,
 * reading the refs at run time. A volume of 7 out of 15 gives 700 / 15 = 46.
 */
package app.ui2

import kotlin.jvm.internal.Ref

class VolumeUpdateTask(
    private val percentage: (isVolumeChanged: Boolean, isShown: Boolean, state: String) -> Unit,
    private val isDragging: Ref.BooleanRef,
    private val currentVolume: Ref.IntRef,
    private val maxVolume: Int
) : Runnable {

    override fun run() {
        percentage(
            true, isDragging.element, (currentVolume.element * 100 / maxVolume).toString()
        )
    }
}
