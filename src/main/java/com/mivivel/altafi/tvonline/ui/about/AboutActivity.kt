/*
 * Shows the about screen with a two-stage back action: a scroll listener records how far the page
 * has been scrolled down, and handleBack either returns the page to the top or, when the state is
 * already at its initial value, finishes with a slide animation. System back and the toolbar back
 * button both go through handleBack.
 */
package com.mivivel.altafi.tvonline.ui.about

import android.view.LayoutInflater
import androidx.activity.OnBackPressedCallback
import app.listeners.ActivityClickListener
import app.listeners.ClickActionListener
import app.listeners.InjectedBindingActivity
import app.listeners.NavClickListener
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ActivityAboutBinding
import com.mivivel.altafi.tvonline.utils.toolbarIcons

class AboutActivity : InjectedBindingActivity<ActivityAboutBinding>() {

    override val bindingInflater: (LayoutInflater) -> ActivityAboutBinding
        get() = ActivityAboutBinding::inflate

    // Save the scroll state of the ScrollView
    @JvmField var scrollState = INITIAL_STATE

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun setupViews() {
        binding?.apply {
            // The callback is enabled from creation, so system back always reaches handleBack
            // instead of simply finishing.
            onBackPressedDispatcher.addCallback(this@AboutActivity,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        handleBack()
                    }
                })

            toolbar.apply {
                setup(
                    title = getString(R.string.about),
                    icon = R.drawable.round_person_toolbar.toolbarIcons()
                )
                setOnBackClick {
                    handleBack()
                }
            }

            btnEmail.setOnClickListener {
                ActivityClickListener(0, this@AboutActivity).onClick(it)
            }
            btnWebSite.setOnClickListener {
                NavClickListener(this@AboutActivity, 0).onClick(it)
            }
            btnGithub.setOnClickListener {
                ClickActionListener(0, this@AboutActivity).onClick(it)
            }

            nestedScrollView.setOnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
                // Save the scroll state in the callback
                if (scrollY > oldScrollY) {
                    // Only downward movement is stored. For example, scrolling from 0 to 300
                    // stores 300, and moving back up to 120 keeps 300.
                    scrollState = scrollY
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            // Started here and stopped in onPause, so the shimmer animates only while the screen
            // is in the foreground.
            shimmerWebsite.apply {
                startShimmer()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        binding?.apply {
            shimmerWebsite.stopShimmer()
        }
    }

    private fun handleBack() {
        // For example, after scrolling to 300, the first back press scrolls to the top and resets
        // the state, and a second press finishes the screen.
        if (scrollState == INITIAL_STATE) {
            finish()
            overridePendingTransition(
                R.anim.animate_slide_left_enter,
                R.anim.animate_slide_left_exit
            )
        } else {
            // Scrolling to 0 is not greater than the old position, so the listener leaves the
            // reset below untouched.
            binding?.nestedScrollView?.scrollTo(0, 0)
            scrollState = INITIAL_STATE
        }
    }

}
