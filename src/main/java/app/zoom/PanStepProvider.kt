package app.zoom

import com.otaliastudios.zoom.ZoomEngine

/**
 * Provides a pan step for a [ZoomEngine].
 */
interface PanStepProvider {
    fun getStep(engine: ZoomEngine): Float

    companion object {
        @JvmField
        val DEFAULT: PanStepProvider = object : PanStepProvider {
            override fun getStep(engine: ZoomEngine): Float {
                val diff = engine.panRange.end - engine.panRange.start
                // A tenth of the pan range; for example, start -100 and end 300 give a step of 40.
                return diff * 0.1f
            }
        }
    }
}
