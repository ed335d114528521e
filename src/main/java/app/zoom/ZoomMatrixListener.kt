/*
 * Copies each matrix the engine reports into the view's content matrix, sets that as the image
 * matrix, then calls ZoomImageView.onContentMatrixChanged for the view; idle events do nothing.
 */
package app.zoom

import android.graphics.Matrix
import com.otaliastudios.zoom.ZoomEngine
import com.otaliastudios.zoom.ZoomImageView

/**
 * A [ZoomEngine.MatrixListener] to update [ZoomImageView]'s content matrix.
 */
class ZoomMatrixListener(private val view: ZoomImageView) : ZoomEngine.MatrixListener {
    override fun onMatrixChanged(engine: ZoomEngine, matrix: Matrix) {
        view.contentMatrix.set(matrix)
        view.imageMatrix = view.contentMatrix
        ZoomImageView.onContentMatrixChanged(view)
    }

    override fun onIdle(engine: ZoomEngine) {}
}
