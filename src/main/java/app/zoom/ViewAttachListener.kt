package app.zoom

import android.view.View
import com.otaliastudios.zoom.ZoomEngine

/**
 * Registers the [ZoomEngine]'s global layout listener while the view is attached to a window.
 */
class ViewAttachListener(private val engine: ZoomEngine) : View.OnAttachStateChangeListener {
    /**
     * Registered on every attach and paired with the removal on detach.
     */
    override fun onViewAttachedToWindow(view: View) {
        view.viewTreeObserver.addOnGlobalLayoutListener(engine.layoutListener)
    }

    override fun onViewDetachedFromWindow(view: View) {
        // Removing the listener on detach stops the detached view tree from calling into the
        // engine.
        view.viewTreeObserver.removeOnGlobalLayoutListener(engine.layoutListener)
    }
}
