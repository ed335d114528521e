/*
 * Shows a paged, searchable list of TV items. Each new query typed in the toolbar is stored in
 * MainViewModel and starts a fresh SearchDataSource paging call into movieFlow, and the observer
 * submits each emitted page set to moreTvAdapter. The lottie view stands in while the list is
 * hidden: its animation is picked once from network state at setup, and it returns whenever a load
 * settles with no items. Tapping an item opens VideoDetailsActivity with the item's fields as
 * extras. searchMode decides whether back closes the screen or only scrolls the list to the top.
 */
package com.mivivel.altafi.tvonline.ui.search

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.paging.LoadState
import com.mivivel.altafi.tvonline.R
import app.ui.binding.SearchBinding
import com.mivivel.altafi.tvonline.domain.dataSource.SearchDataSource
import com.mivivel.altafi.tvonline.ui.main.MainViewModel
import com.mivivel.altafi.tvonline.ui.more.MoreTvAdapter
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import com.mivivel.altafi.tvonline.utils.CustomToolbar
import actions.ToolbarActionListener
import com.mivivel.altafi.tvonline.utils.base.StateAdapter
import base.BackPressCallback
import app.ui.HiltBindingActivity
import app.search.SearchInjector
import base.SearchScrollListener
import app.ui2.hide
import app.ui2.show
import com.mivivel.altafi.tvonline.utils.backArrow
import app.ui3.ActivityClickListener

class SearchActivity : HiltBindingActivity<SearchBinding>() {

    /**
     * Any component that is not a SearchInjector throws ClassCastException here.
     */
    override fun inject(component: Any) = (component as SearchInjector).injectSearchActivity(this)


    companion object {
        const val DEFAULT_POSITION = 0
    }

    /**
     * Both adapters are lateinit, so they must be assigned before initObservers or setupViews read
     * them, or access throws UninitializedPropertyAccessException.
     */
    lateinit var moreTvAdapter: MoreTvAdapter
    lateinit var stateAdapter: StateAdapter
    /**
     * Any value other than DEFAULT_POSITION makes handleBack scroll to the top instead of
     * finishing.
     */
    var searchMode = DEFAULT_POSITION
    val mainViewModel by viewModels<MainViewModel>()

    override val bindingInflater: (LayoutInflater) -> SearchBinding get() =
        SearchBinding::inflate

    override fun initObservers() {
        // The list is revealed before each submit, and the load-state listener below can hide it
        // again if the result is empty.
        mainViewModel.movieFlow.observe(this) { movie ->
            binding?.apply {
                rvTv.show()
                lottie.hide()
            }
            moreTvAdapter.submitData(lifecycle, movie)
        }
    }

    override fun setupViews() {
        binding?.apply {
            toolbar?.apply {
                setOnClickListener(ActivityClickListener(4, this))

                setup(
                    title = getString(R.string.search),
                    icon = listOf(R.drawable.round_search_24),
                    actionClick = { action ->
                        when (action) {
                            // Only the search icon's action is handled; any other action id falls
                            // through the when and is ignored.
                            R.drawable.round_search_24 -> {
                                openSearch()
                            }
                        }
                    }
                )

                setupSearch(
                    backArrow = backArrow(this@SearchActivity),
                    onSearchChanged = { text: String ->
                        if (mainViewModel.searchQuery != text) {
                            mainViewModel.apply {
                                searchQuery = text
                                // A new SearchDataSource captures this query text, giving
                                // movieFlow a fresh paging stream per query.
                                callApiPaging(movieFlow) { SearchDataSource(tvRepository, text) }
                            }
                        }
                    }
                )

                setActionListener(ToolbarActionListener(1, this@SearchActivity))

                setOnBackClick {
                    handleBack()
                }
            }

            onBackPressedDispatcher.addCallback(
                this@SearchActivity,
                BackPressCallback(this@SearchActivity)
            )

            // pick the empty-state animation depending on connectivity
            val cm =
                applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // activeNetworkInfo may be null with no network, and the == true comparison counts
            // that as disconnected; the check runs only once, during setup.
            val isConnected: Boolean = cm.activeNetworkInfo?.isConnected == true
            if (isConnected) {
                lottie.setAnimation(R.raw.search_empty)
            } else {
                lottie.setAnimation(R.raw.connection_error)
            }

            // The footer's retry action asks moreTvAdapter to reload the failed page.
            stateAdapter.onRetry = {
                moreTvAdapter.retry()
            }
            // The RecyclerView gets the combined adapter, so load-state rows from stateAdapter
            // appear after the items.
            rvTv.adapter = moreTvAdapter.withLoadStateFooter(stateAdapter)
            // A search that ends without results brings the empty-state animation back.
            moreTvAdapter.addLoadStateListener { states ->
                if (states.refresh !is LoadState.Loading && moreTvAdapter.itemCount == 0) {
                    rvTv.hide()
                    lottie.show()
                }
            }
            moreTvAdapter.itemClickListener = { tv ->
                Intent(this@SearchActivity, VideoDetailsActivity::class.java).let {
                    it.putExtra("TV_ID", tv.id)
                    it.putExtra("TV_URL", tv.link)
                    it.putExtra("TV_NAME", tv.name)
                    it.putExtra("TV_ICON_LINK", tv.imageLink)
                    it.putExtra("DESC", tv.description)
                    startActivity(it)
                    overridePendingTransition(
                        R.anim.animate_diagonal_right_enter,
                        R.anim.animate_diagonal_right_exit
                    )
                }
            }

            rvTv.addOnScrollListener(SearchScrollListener(this@SearchActivity))
        }
    }

    // Closes the screen when in the default mode; otherwise scrolls the list back to the top and resets the mode.
    fun handleBack() {
        // For example, with searchMode 0 back finishes with a slide animation; with any other
        // value the first press scrolls to the top and resets the mode, and a second press closes
        // the screen.
        if (searchMode == DEFAULT_POSITION) {
            finish()
            overridePendingTransition(
                R.anim.animate_slide_left_enter,
                R.anim.animate_slide_left_exit
            )
        } else {
            binding?.rvTv?.scrollToPosition(0)
            searchMode = DEFAULT_POSITION
        }
    }
}
