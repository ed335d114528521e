package com.mivivel.altafi.tvonline.utils.base

import androidx.recyclerview.widget.RecyclerView
import com.mivivel.altafi.tvonline.ui.more.MoreActivity

/**
 * Records how far the channel list is scrolled in [MoreActivity.scrollPosition]: 0 at the top, so
 * the first back press scrolls a moved list to the top and the next one closes.
 */
class RecyclerScrollListener(val activity: MoreActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.scrollPosition = recyclerView.computeVerticalScrollOffset()
    }
}
