/*
 * Circular reveal animations that show or hide a ViewGroup over 350 ms, starting from its vertical
 * middle. The attached listeners toggle the view's state at the start and end of the animation.
 */
package app.ui2

import android.annotation.SuppressLint
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import com.mivivel.altafi.tvonline.utils.ext.RevealModel

@SuppressLint("ObjectAnimatorBinding")
fun ViewGroup.revealShow(model: RevealModel) {
    // START uses the right edge and END the left edge. For a 1080 x 1920 view, CENTER gives x =
    // 540 and y = 960.
    val x = when (model) {
        RevealModel.START -> this.width
        RevealModel.CENTER -> this.width / 2
        RevealModel.END -> 0
    }
    // The diagonal, about 2203 for that view, is the longest distance from any point in the view
    // to a corner, so the circle covers the whole view.
    ViewAnimationUtils.createCircularReveal(
        this,
        x,
        this.height / 2,
        0f, Math.hypot(this.width.toDouble(), this.height.toDouble()).toFloat()
    ).apply {
        duration = 350
        addListener(RevealShowListener(this@revealShow))
    }.start()
}

@SuppressLint("Recycle")
fun ViewGroup.revealHide(model: RevealModel) {
    val x = when (model) {
        RevealModel.START -> this.width
        RevealModel.CENTER -> this.width / 2
        RevealModel.END -> 0
    }
    // The same circle run in reverse, shrinking from the diagonal to zero.
    ViewAnimationUtils.createCircularReveal(
        this,
        x,
        this.height / 2,
        Math.hypot(this.width.toDouble(), this.height.toDouble()).toFloat(), 0f
    ).apply {
        duration = 350
        addListener(RevealHideListener(this@revealHide))
    }.start()
}
