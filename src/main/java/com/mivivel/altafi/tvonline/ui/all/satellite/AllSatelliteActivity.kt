/*
 * Shows two snapping lists of TV channels, satellite and international, filled from lists cached
 * in TvPreferences. Tapping a channel opens VideoDetailsActivity with that channel's fields.
 * setupViews wires the toolbar and system back to handleBack, loads the banner, records the
 * vertical scroll offset and fills each list. The scroll listener and handleBack share
 * scrollPosition, so a back press while scrolled returns to the top, and a back press at the top
 * closes the screen.
 */
package com.mivivel.altafi.tvonline.ui.all.satellite

import android.content.Intent
import android.view.LayoutInflater
import androidx.core.widget.NestedScrollView
import androidx.activity.addCallback
import androidx.recyclerview.widget.LinearSnapHelper
import app.ui3.ActivityClickListener
import app.ui3.SecondaryClickListener
import app.ui3.BaseHiltActivity
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ActivityAllSattelliteBinding
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import com.mivivel.altafi.tvonline.utils.CenterZoomLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import app.ui2.show
import app.util.loadImage
import javax.inject.Inject
import app.tvonline.storage.TvPreferences

@AndroidEntryPoint
class AllSatelliteActivity : BaseHiltActivity<ActivityAllSattelliteBinding>() {

    /**
     * Last vertical offset reported by the NestedScrollView listener. It is zero until the user
     * scrolls and is reset to zero by handleBack.
     */
    private var scrollPosition: Int = DEFAULT_VALUE

    @Inject
    lateinit var satelliteTvAdapter: SatelliteTvAdapter

    @Inject
    lateinit var internationalTvAdapter: InternationalTvAdapter

    @Inject
    lateinit var cache: TvPreferences

    /**
     * Used only for rvSatellite. The international list builds its own helper because a
     * LinearSnapHelper serves one RecyclerView at a time.
     */
    private val snapHelper by lazy {
        LinearSnapHelper()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val bindingInflater: (LayoutInflater) -> ActivityAllSattelliteBinding
        get() = ActivityAllSattelliteBinding::inflate

    override fun setupViews() {
        // Setup toolbar and back press callback
        binding?.run {
            // The callback is tied to this activity's lifecycle. System back therefore runs
            // handleBack instead of finishing directly.
            onBackPressedDispatcher.addCallback(this@AllSatelliteActivity) {
                handleBack()
            }
            toolbar.setup(
                getString(R.string.satellite_tv),
                listOf(R.drawable.ic_satellite)
            ) { it == R.drawable.ic_satellite }
            toolbar.backAction = { handleBack() }
        }

        // Setup views
        binding?.run {
            ivBanner.loadImage(R.drawable.tv_banner_2, null, null)

            // Only scrollY is stored, because handleBack needs nothing but whether the page sits
            // at the top.
            nestedScrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                scrollPosition = scrollY
            })

            binding?.run {
                ivMoreSatellite.setOnClickListener(ActivityClickListener(0, this@AllSatelliteActivity))

                rvSatellite.adapter = satelliteTvAdapter
                snapHelper.attachToRecyclerView(rvSatellite)
                rvSatellite.layoutManager = CenterZoomLayoutManager()
                // This turns off nested scrolling for the list, so it does not pass scroll events
                // up to the outer NestedScrollView.
                rvSatellite.isNestedScrollingEnabled = false

                // Each tap passes the channel's id, link, name, image and description under fixed
                // extra keys, then plays the diagonal transition.
                satelliteTvAdapter.itemClickListener = {
                    startActivity(Intent(this@AllSatelliteActivity, VideoDetailsActivity::class.java).apply {
                        putExtra("TV_ID", it.id)
                        putExtra("TV_URL", it.link)
                        putExtra("TV_NAME", it.name)
                        putExtra("TV_ICON_LINK", it.image)
                        putExtra("DESC", it.description)
                    })
                    overridePendingTransition(
                        R.anim.animate_diagonal_right_enter, R.anim.animate_diagonal_right_exit
                    )
                }

                // The section container is shown only when the cached list has at least one item.
                // The list is still submitted when it is null or empty.
                if (!cache.satelliteItems.isNullOrEmpty()) {
                    clSatellite.show()
                }
                satelliteTvAdapter.submitList(cache.satelliteItems)
            }

            binding?.run {
                ivMoreInternational.setOnClickListener(SecondaryClickListener(0, this@AllSatelliteActivity))

                rvInternational.adapter = internationalTvAdapter
                LinearSnapHelper().attachToRecyclerView(rvInternational)
                rvInternational.layoutManager = CenterZoomLayoutManager()
                rvInternational.isNestedScrollingEnabled = false

                // This mirrors the satellite handler with the same extra keys and transition, so
                // the details screen reads both kinds of item the same way.
                internationalTvAdapter.itemClickListener = {
                    startActivity(Intent(this@AllSatelliteActivity, VideoDetailsActivity::class.java).apply {
                        putExtra("TV_ID", it.id)
                        putExtra("TV_URL", it.link)
                        putExtra("TV_NAME", it.name)
                        putExtra("TV_ICON_LINK", it.image)
                        putExtra("DESC", it.description)
                    })
                    overridePendingTransition(
                        R.anim.animate_diagonal_right_enter, R.anim.animate_diagonal_right_exit
                    )
                }

                if (!cache.internationalItems.isNullOrEmpty()) {
                    clInternational.show()
                }
                internationalTvAdapter.submitList(cache.internationalItems)
            }
        }
    }

    /**
     * Example: after scrolling to 300, the first back press scrolls to 0 and resets
     * scrollPosition. The second back press then finishes with the slide-left animation.
     */
    private fun handleBack() {
        if (scrollPosition == DEFAULT_VALUE) {
            finish()
            overridePendingTransition(
                R.anim.animate_slide_left_enter, R.anim.animate_slide_left_exit
            )
        } else {
            binding?.nestedScrollView?.scrollTo(0, 0)
            scrollPosition = DEFAULT_VALUE
        }
    }
}
