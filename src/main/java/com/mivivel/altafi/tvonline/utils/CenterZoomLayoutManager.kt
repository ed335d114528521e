/*
 * A horizontal LinearLayoutManager with reversed layout order that scales each visible child by
 * its distance from the list's horizontal center. It rescales after every layout pass and every
 * horizontal scroll.
 */
package com.mivivel.altafi.tvonline.utils

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.math.abs
import kotlin.math.min

class CenterZoomLayoutManager : LinearLayoutManager {
    /**
     * The third argument true turns on reverseLayout, so items are laid out in reverse order.
     */
    constructor() : super(null, HORIZONTAL, true)

    /**
     * The largest shrink applied, so the smallest scale is 0.8.
     */
    private val shrinkFactor = .2f
    /**
     * The fraction of half the width over which scaling fades. Beyond it, children stay at the
     * smallest scale.
     */
    private val zoomRadius = .9f


    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        super.onLayoutChildren(recycler, state)
        // Scale the children for the initial layout
        scrollHorizontallyBy(0, recycler, state)
    }

    override fun scrollHorizontallyBy(
        dx: Int,
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State
    ): Int {
        //only for horizontal
        return if (orientation == HORIZONTAL) {
            val scrolled = super.scrollHorizontallyBy(dx, recycler, state)
            // Scale falls linearly from 1 at the center to 0.8 at distance d1. With width 1000,
            // the midpoint is 500 and d1 is 450. A child centered at 275 is 225 away, so its scale
            // is 1 - 0.2 * 225 / 450 = 0.9. Any child 450 or more away gets 0.8.
            val midpoint = width / 2f
            val d0 = 0f
            val d1 = zoomRadius * midpoint
            val s0 = 1f
            val s1 = 1f - shrinkFactor
            for (i in 0 until childCount) {
                val child = getChildAt(i)
                val childMidpoint =
                    (getDecoratedRight(child!!) + getDecoratedLeft(child!!)).toFloat() / 2f
                val d = min(d1, abs(midpoint - childMidpoint))
                val scale = s0 + (s1 - s0) * (d - d0) / (d1 - d0)
                child?.scaleX = scale
                child?.scaleY = scale
            }
            scrolled
        } else {
            // In any other orientation this manager scrolls nothing horizontally and does no
            // scaling.
            0
        }
    }
}
