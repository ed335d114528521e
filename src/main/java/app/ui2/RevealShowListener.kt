/*
 * Counterpart for the show reveal. It calls the view's show() as the animation starts, and only
 * when the animation ends does it re-enable the view and run the optional onEnd callback.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

class RevealShowListener(
    private val view: ViewGroup,
    private val onEnd: (() -> Unit)? = null
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.show()
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.isEnabled = true
        onEnd?.invoke()
    }
}
