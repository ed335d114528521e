/*
 * Shows four horizontal carousels of TV items (global, radio, provincial and exclusive), each
 * filled from a list held in the injected TvPreferences cache and drawn by its own injected
 * adapter. setupViews wires every carousel in the same order: the "more" button, then the adapter,
 * a snap helper and the layout manager, then an item click that opens VideoDetailsActivity with
 * the item's fields as extras, and finally the cached list is hidden if empty and submitted. Back
 * handling works in two stages: a scroll listener records downward scrolling, and handleBack first
 * returns the page to the top and only then finishes.
 */
package com.mivivel.altafi.tvonline.ui.all.iran

import android.content.Intent
import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearSnapHelper
import app.backpress.ActionClickListener
import app.listeners.ActivityClickListener
import app.listeners.ClickActionListener
import app.listeners.NavClickListener
import app.backpress.InjectableActivity
import app.tvonline.storage.TvPreferences
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ActivityAllIranBinding
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import com.mivivel.altafi.tvonline.utils.CenterZoomLayoutManager
import com.mivivel.altafi.tvonline.utils.toolbarIcons
import app.util.loadImage
import javax.inject.Inject
import app.ui2.hide

class AllIranActivity : InjectableActivity<ActivityAllIranBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityAllIranBinding
        get() = ActivityAllIranBinding::inflate

    /**
     * Created lazily and attached only to the exclusive list. The other lists each create their
     * own helper, because a SnapHelper follows one RecyclerView at a time.
     */
    private val snapHelper: LinearSnapHelper by lazy { LinearSnapHelper() }

    /**
     * The cache supplies all four item lists. As a lateinit property, it throws if setupViews
     * reads it before injection has run.
     */
    @Inject
    lateinit var cache: TvPreferences

    /**
     * setupViews assigns an itemClickListener to each adapter and submits the matching cached list
     * to it.
     */
    @Inject
    lateinit var globalTvAdapter: GlobalTvAdapter

    @Inject
    lateinit var provincialTvAdapter: ProvincialTvAdapter

    @Inject
    lateinit var radioTvAdapter: RadioTvAdapter

    @Inject
    lateinit var exclusiveTvAdapter: ExclusiveTvAdapter

    // Save the scroll state of the ScrollView
    @JvmField var scrollState = INITIAL_STATE

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun setupViews() {
        binding?.apply {
            // Enabled from creation, so system back always goes through handleBack instead of
            // finishing right away.
            onBackPressedDispatcher.addCallback(this@AllIranActivity,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        handleBack()
                    }
                })

            toolbar.apply {
                setup(
                    title = getString(R.string.iran_tv),
                    icon = R.drawable.ic_iran.toolbarIcons()
                )
                setOnBackClick {
                    handleBack()
                }
            }

            ivBanner.loadImage(
                source = R.drawable.tv_banner_3,
                null
            )

            nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                // Save the scroll state in the callback
                if (scrollY > oldScrollY) {
                    // Only downward scrolls are recorded. For example, going from 0 to 400 stores
                    // 400, and scrolling back up to 50 keeps 400.
                    scrollState = scrollY
                }
            }

            // The four sections below are set up one after another, and each follows the same
            // steps, so a change to one usually belongs in all four.
            binding?.apply {
                // Global Tv
                ivMoreGlobal.setOnClickListener(ActionClickListener(0, this@AllIranActivity))

                rvGlobal.apply {
                    adapter = globalTvAdapter
                    // Gives this carousel its own snap helper instance, separate from the other
                    // lists.
                    LinearSnapHelper().attachToRecyclerView(rvGlobal)
                    layoutManager = CenterZoomLayoutManager()
                    // Lets the outer NestedScrollView handle vertical scrolling instead of this
                    // horizontal list taking part in it.
                    isNestedScrollingEnabled = false

                    // Receives the tapped item and passes its id, link, name, image and
                    // description to VideoDetailsActivity under these string keys, followed by a
                    // diagonal slide transition.
                    globalTvAdapter.itemClickListener = {
                        val detailsIntent = Intent(
                            this@AllIranActivity,
                            VideoDetailsActivity::class.java
                        )
                        detailsIntent.apply {
                            putExtra("TV_ID", it.id)
                            putExtra("TV_URL", it.link)
                            putExtra("TV_NAME", it.name)
                            putExtra("TV_ICON_LINK", it.image)
                            putExtra("DESC", it.description)
                        }
                        startActivity(detailsIntent)
                        overridePendingTransition(
                            R.anim.animate_diagonal_right_enter,
                            R.anim.animate_diagonal_right_exit
                        )
                    }
                }

                // A null or empty cached list hides the whole global container. submitList still
                // runs below with that same value.
                if (cache.globalItems.isNullOrEmpty()) {
                    binding?.clGlobal?.hide()
                }

                globalTvAdapter.submitList(cache.globalItems)

                // Radio Tv
                ivMoreRadio.setOnClickListener(ClickActionListener(1, this@AllIranActivity))

                // Same wiring as the global carousel, with the radio adapter and a new snap
                // helper.
                rvRadio.apply {
                    adapter = radioTvAdapter
                    LinearSnapHelper().attachToRecyclerView(rvRadio)
                    layoutManager = CenterZoomLayoutManager()
                    isNestedScrollingEnabled = false

                    // Same extras and transition as the global carousel, so details open the same
                    // way from any section.
                    radioTvAdapter.itemClickListener = {
                        val detailsIntent = Intent(
                            this@AllIranActivity,
                            VideoDetailsActivity::class.java
                        )
                        detailsIntent.apply {
                            putExtra("TV_ID", it.id)
                            putExtra("TV_URL", it.link)
                            putExtra("TV_NAME", it.name)
                            putExtra("TV_ICON_LINK", it.image)
                            putExtra("DESC", it.description)
                        }
                        startActivity(detailsIntent)
                        overridePendingTransition(
                            R.anim.animate_diagonal_right_enter,
                            R.anim.animate_diagonal_right_exit
                        )
                    }
                }

                // Hides the radio container when its cached list is null or empty. The list is
                // still submitted afterwards.
                if (cache.radioItems.isNullOrEmpty()) {
                    binding?.clRadio?.hide()
                }
                radioTvAdapter.submitList(cache.radioItems)

                // Provincial Tv
                ivMoreProvincial.setOnClickListener(NavClickListener(this@AllIranActivity, 1))

                // Provincial carousel: same steps, with its own snap helper and adapter.
                rvProvincial.apply {
                    adapter = provincialTvAdapter
                    LinearSnapHelper().attachToRecyclerView(rvProvincial)
                    layoutManager = CenterZoomLayoutManager()
                    isNestedScrollingEnabled = false

                    // Builds the same five extras from the tapped provincial item before starting
                    // the details screen.
                    provincialTvAdapter.itemClickListener = {
                        val detailsIntent = Intent(
                            this@AllIranActivity,
                            VideoDetailsActivity::class.java
                        )
                        detailsIntent.apply {
                            putExtra("TV_ID", it.id)
                            putExtra("TV_URL", it.link)
                            putExtra("TV_NAME", it.name)
                            putExtra("TV_ICON_LINK", it.image)
                            putExtra("DESC", it.description)
                        }
                        startActivity(detailsIntent)
                        overridePendingTransition(
                            R.anim.animate_diagonal_right_enter,
                            R.anim.animate_diagonal_right_exit
                        )
                    }
                }

                // Hides the provincial container for a null or empty cached list.
                if (cache.provincialItems.isNullOrEmpty()) {
                    binding?.clProvincial?.hide()
                }

                provincialTvAdapter.submitList(cache.provincialItems)

                // Exclusive Tv
                ivMoreExclusive.setOnClickListener(ActivityClickListener(1, this@AllIranActivity))

                rvExclusive.apply {
                    adapter = exclusiveTvAdapter
                    // Uses the lazily created shared helper instead of a new instance. No other
                    // list here is attached to it.
                    snapHelper.attachToRecyclerView(rvExclusive)
                    layoutManager = CenterZoomLayoutManager()
                    isNestedScrollingEnabled = false

                    // The exclusive item click builds the same details intent as the other
                    // sections.
                    exclusiveTvAdapter.itemClickListener = {
                        val detailsIntent = Intent(
                            this@AllIranActivity,
                            VideoDetailsActivity::class.java
                        )
                        detailsIntent.apply {
                            putExtra("TV_ID", it.id)
                            putExtra("TV_URL", it.link)
                            putExtra("TV_NAME", it.name)
                            putExtra("TV_ICON_LINK", it.image)
                            putExtra("DESC", it.description)
                        }
                        startActivity(detailsIntent)
                        overridePendingTransition(
                            R.anim.animate_diagonal_right_enter,
                            R.anim.animate_diagonal_right_exit
                        )
                    }
                }

                // Hides the exclusive container when its cached list is null or empty. submitList
                // below still receives the value.
                if (cache.exclusiveItems.isNullOrEmpty()) {
                    binding?.clExclusive?.hide()
                }

                exclusiveTvAdapter.submitList(cache.exclusiveItems)
            }
        }
    }

    fun handleBack() {
        // For example, with a stored state of 400, the first back press scrolls to the top and
        // resets it, and the next press finishes with the slide-left animation.
        if (scrollState == INITIAL_STATE) {
            finish()
            overridePendingTransition(
                R.anim.animate_slide_left_enter,
                R.anim.animate_slide_left_exit
            )
        } else {
            // Scrolling to 0 does not count as downward movement, so the listener cannot overwrite
            // the reset below.
            binding?.nestedScrollView?.scrollTo(0, 0)
            scrollState = INITIAL_STATE
        }
    }

}
