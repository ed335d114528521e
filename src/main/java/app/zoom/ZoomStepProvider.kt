package app.zoom

import com.otaliastudios.zoom.ZoomEngine

/**
 * Provides a zoom step for a [ZoomEngine].
 */
interface ZoomStepProvider {

    fun getStep(engine: ZoomEngine, forward: Boolean): Float

    companion object {
        @JvmField
        val DEFAULT: ZoomStepProvider = object : ZoomStepProvider {
            override fun getStep(engine: ZoomEngine, forward: Boolean): Float {
                val base = if (forward) {
                    engine.stepSizes.forward
                } else {
                    engine.stepSizes.backward
                }
                // A tenth of the engine's step size; for example, a forward size of 2 gives a step
                // of 0.2.
                return base * 0.1f
            }
        }
    }
}
