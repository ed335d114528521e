/*
 * A ConstraintLayout that hands every non-null touch event reaching it to an optional callback
 * before normal dispatch, so the observer sees the event even if a child consumes it.
 */
package com.mivivel.altafi.tvonline.ui.video.floatingWindow.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class XConstraintLayout(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {


    var dispatchTouchListener: ((event: MotionEvent) -> Unit)? = null



    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The callback returns nothing, so it can watch events but cannot change or stop their
        // dispatch.
        ev?.let { dispatchTouchListener?.invoke(it) }
        return super.dispatchTouchEvent(ev)
    }
}
