package base

import androidx.recyclerview.widget.RecyclerView
import com.mivivel.altafi.tvonline.ui.search.SearchActivity

/**
 * Records how far the result list is scrolled in [SearchActivity.searchMode]: 0 at the top, so the
 * first back press scrolls a moved list to the top and the next one closes.
 */
class SearchScrollListener(val activity: SearchActivity) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        activity.searchMode = recyclerView.computeVerticalScrollOffset()
    }
}
