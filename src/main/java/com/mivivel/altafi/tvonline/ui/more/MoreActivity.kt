/*
 * Shows one category of TV channels as a paged list, chosen by the TV_STATE intent extra, which
 * sets the toolbar title and icon and is passed to MainViewModel.callApiGetAll. loadTvData hides
 * the list behind a shimmer placeholder. Each PagingData emission is submitted to the adapter, and
 * the list is revealed two seconds later. When successSignal arrives while the adapter is still
 * empty, a snackbar offers a retry that runs loadTvData again. Back presses from the toolbar first
 * scroll the list to the top and only close the screen once scrollPosition is 0.
 */
package com.mivivel.altafi.tvonline.ui.more

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.ui2.hide
import app.ui2.show
import app.ui2.showSnackbar
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ActivityMoreBinding
import com.mivivel.altafi.tvonline.ui.main.MainViewModel
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import com.mivivel.altafi.tvonline.utils.base.ActivityCallback
import app.ui.HiltBindingActivity
import app.more.RadioInjector
import com.mivivel.altafi.tvonline.utils.base.RecyclerScrollListener
import com.mivivel.altafi.tvonline.utils.base.StateAdapter
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MoreActivity : HiltBindingActivity<ActivityMoreBinding>() {

    override fun inject(component: Any) = (component as RadioInjector).injectMoreActivity(this)

    private val viewModel: MainViewModel by viewModels()
    /**
     * Both adapters are lateinit, so they must be assigned before init and initObservers use them,
     * or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var moreTvAdapter: MoreTvAdapter
    lateinit var stateAdapter: StateAdapter

    private var titleRes = 0
    private var iconRes = 0
    /**
     * handleBack reads this value to choose between closing the screen and scrolling to the top;
     * it starts at INITIAL_VALUE, which is 0.
     */
    var scrollPosition = INITIAL_VALUE

    override val bindingInflater: (LayoutInflater) -> ActivityMoreBinding get() {
        return ActivityMoreBinding::inflate
    }

    override fun initObservers() {
        viewModel.movies.observe(this) { movies ->
            moreTvAdapter.submitData(lifecycle, movies)

            binding?.let { activityBinding ->
                lifecycleScope.launch {
                    // The fixed wait keeps the shimmer visible for 2000 ms after each emission
                    // before it is swapped for the real list.
                    delay(2000)
                    activityBinding.rvTv.show()
                    activityBinding.rvShimmer.hideShimmerAdapter()
                    activityBinding.rvShimmer.hide()
                }
            }
        }

        viewModel.successSignal.observe(this) {
            // The check only looks at the adapter's current count, so a signal that arrives while
            // items are already shown does nothing.
            if (moreTvAdapter.itemCount == 0) {
                binding?.root?.showSnackbar(
                    getString(R.string.server_error),
                    getString(R.string.retry_button)
                ) {
                    loadTvData()
                }
            }
        }
    }

    override fun init() {
        val tvState = intent.getStringExtra("TV_STATE")
        // For example, TV_INTERNATIONAL gives the international_tv title with the satellite icon;
        // TV_SATELLITE also uses the satellite icon, and the other four states use ic_iran.
        when (tvState) {
            "TV_RADIO" -> {
                titleRes = R.string.radio_tv
                iconRes = R.drawable.ic_iran
            }
            "TV_GLOBAL" -> {
                titleRes = R.string.global_tv
                iconRes = R.drawable.ic_iran
            }
            "TV_INTERNATIONAL" -> {
                titleRes = R.string.international_tv
                iconRes = R.drawable.ic_satellite
            }
            "TV_EXCLUSIVE" -> {
                titleRes = R.string.exclusive_tv
                iconRes = R.drawable.ic_iran
            }
            "TV_PROVINCIAL" -> {
                titleRes = R.string.provincial_tv
                iconRes = R.drawable.ic_iran
            }
            "TV_SATELLITE" -> {
                titleRes = R.string.satellite_tv
                iconRes = R.drawable.ic_satellite
            }
        }

        loadTvData()
        binding?.let {
            onBackPressedDispatcher.addCallback(this, ActivityCallback(this))
        }
        binding?.let { activityBinding ->
            activityBinding.toolbar.setup(getString(titleRes), listOf(iconRes)) { clickedIconRes ->
                clickedIconRes == iconRes
            }
            activityBinding.toolbar.setOnBackClick { handleBack() }
        }

        binding?.let { activityBinding ->
            activityBinding.srMore.setOnRefreshListener {
                // The swipe spinner is cleared at once because loadTvData shows the shimmer as the
                // loading indicator.
                activityBinding.srMore.isRefreshing = false
                loadTvData()
            }
            // The footer's retry calls the paging adapter's retry, which repeats failed page loads
            // without rebuilding the list as loadTvData does.
            stateAdapter.onRetry = { moreTvAdapter.retry() }
            activityBinding.rvTv.setAdapter(moreTvAdapter.withLoadStateFooter(stateAdapter))

            moreTvAdapter.itemClickListener = { item ->
                val intent = Intent(this, VideoDetailsActivity::class.java)
                intent.putExtra("TV_ID", item.id)
                intent.putExtra("TV_URL", item.link)
                intent.putExtra("TV_NAME", item.name)
                intent.putExtra("TV_ICON_LINK", item.imageLink)
                intent.putExtra("DESC", item.description)
                this.startActivity(intent)
                overridePendingTransition(
                    R.anim.animate_diagonal_right_enter, R.anim.animate_diagonal_right_exit
                )
            }

            activityBinding.rvTv.addOnScrollListener(RecyclerScrollListener(this))
        }
    }

    fun loadTvData() {
        binding?.let { activityBinding ->
            activityBinding.rvTv.hide()
            activityBinding.rvShimmer.show()
            activityBinding.rvShimmer.showShimmerAdapter()
        }
        viewModel.callApiGetAll(intent.getStringExtra("TV_STATE")!!)
    }

    fun handleBack() {
        // If the list is scrolled, the first back press returns it to position 0 and resets
        // scrollPosition, so the next press finishes the activity.
        if (scrollPosition == 0) {
            finish()
            overridePendingTransition(
                R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit
            )
        } else {
            binding?.rvTv?.scrollToPosition(0)
            scrollPosition = 0
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
