package app.zoom

import com.otaliastudios.zoom.ZoomEngine

/**
 * Provides a zoom step for a [ZoomEngine].
 */
interface ZoomStepProvider {

    fun getStep(engine: ZoomEngine, forward: Boolean): Float

}
