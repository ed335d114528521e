/*
 * Animator listener for the hide reveal. It disables the view as the animation starts so it takes
 * no input, then calls invisible() on it and the optional onEnd callback when the animation
 * finishes.
 */
package app.ui2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewGroup

class RevealHideListener(
    private val view: ViewGroup,
    private val onEnd: (() -> Unit)? = null
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animation: Animator) {
        super.onAnimationStart(animation)
        view.isEnabled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        view.invisible()
        onEnd?.invoke()
    }
}
