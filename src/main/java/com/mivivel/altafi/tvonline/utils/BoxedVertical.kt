/*
 * Draws a fill level inside a rounded box. setValue stores the level and calls invalidate so the
 * view is redrawn. onDraw clips the canvas to a rounded outline, paints the translucent background
 * and then paints the white fill rising from the bottom.
 */
package com.mivivel.altafi.tvonline.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/** A vertical level meter: a rounded box filled from the bottom up to its value, out of 100. */
class BoxedVertical @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var value = 0
    private val boxPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x66FFFFFF }
    private val levelPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val box = RectF()
    private val outline = Path()

    fun setValue(value: Int) {
        this.value = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = width / 4f
        box.set(0f, 0f, width.toFloat(), height.toFloat())
        // Clears the outline first because the same Path is reused on every draw; otherwise each
        // frame would add another rectangle to it.
        outline.reset()
        outline.addRoundRect(box, radius, radius, Path.Direction.CW)
        canvas.save()
        canvas.clipPath(outline)
        canvas.drawRect(box, boxPaint)
        // The top edge is height × (1 − value/100). For example, a height of 200 and a value of 25
        // give a top of 150, so the bottom 50 pixels are white.
        canvas.drawRect(0f, height * (1 - value / 100f), width.toFloat(), height.toFloat(), levelPaint)
        canvas.restore()
    }
}
