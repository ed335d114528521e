package app.zoom

import com.otaliastudios.zoom.ZoomEngine

/**
 * Provides a pan step for a [ZoomEngine].
 */
interface PanStepProvider {
    fun getStep(engine: ZoomEngine): Float

}
