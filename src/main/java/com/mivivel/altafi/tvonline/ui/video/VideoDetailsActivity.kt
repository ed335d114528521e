/*
 * Shows a TV channel's details screen built from string extras in the launching intent, and routes
 * the system back press, the back icon and onBackClick through navigateBack. The scroll offset is
 * tracked so that a back press below the top first scrolls back up, and only a back press at the
 * top finishes the screen with a slide animation. The more icon and onChatClick open a popup whose
 * single item starts CommentActivity for this channel. setupViews must run before those handlers,
 * since it fills the tv fields they read.
 */
package com.mivivel.altafi.tvonline.ui.video

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.core.widget.NestedScrollView
import app.ui.BaseBindingActivity
import com.mivivel.altafi.tvonline.R
import app.ui.binding.VideoDetailsBinding
import com.mivivel.altafi.tvonline.ui.comment.CommentActivity
import com.mivivel.altafi.tvonline.utils.PopupUtil
import app.util.loadImage
import app.ui3.ActivityClickListener
import app.listeners.ClickActionListener

class VideoDetailsActivity : BaseBindingActivity<VideoDetailsBinding>() {

    /**
     * Last vertical offset reported by the scroll listener; 0 means the view is at the top, the
     * only state in which navigateBack finishes.
     */
    var scrollPosition = DEFAULT_VALUE
    @JvmField var tvId = ""
    @JvmField var tvUrl = ""
    @JvmField var tvName = ""
    @JvmField var tvIconLink = ""

    override val bindingInflater: (LayoutInflater) -> VideoDetailsBinding
        get() = VideoDetailsBinding::inflate

    companion object {
        const val DEFAULT_VALUE = 0

        /** The "more" button's click, called from Java: the comments popup under the clicked view. */
        @JvmStatic
        fun onChatClick(activity: VideoDetailsActivity, view: View) = activity.showCommentsPopup(view)
    }

    override fun setupViews() {
        binding?.let {
            onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    navigateBack()
                }
            })
        }
        binding?.let {
            // The !! means a missing TV_ID, TV_NAME, TV_ICON_LINK or TV_URL extra throws a
            // NullPointerException here; only DESC may be absent.
            tvId = intent.getStringExtra("TV_ID")!!
            tvName = intent.getStringExtra("TV_NAME")!!
            tvIconLink = intent.getStringExtra("TV_ICON_LINK")!!
            tvUrl = intent.getStringExtra("TV_URL")!!

            binding!!.ivAvatar.loadImage(tvIconLink)
            binding!!.tvTitle.text = tvName
            binding!!.tvDescription.text = intent.getStringExtra("DESC")

            binding!!.ivBack.setOnClickListener {
                navigateBack()
            }
            binding!!.ivMore.setOnClickListener {
                showCommentsPopup(it)
            }
            binding!!.ivAvatar.setOnClickListener(ClickActionListener(5, binding!!))

            binding!!.fabPlay.setOnClickListener(ActivityClickListener(6, this))

            binding!!.nestedScrollView.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    scrollPosition = scrollY
                }
            )

        }
    }

    fun navigateBack() {
        // For example, after scrolling to 340 the first back press scrolls to the top and stays,
        // and a second back press finishes.
        if (scrollPosition == DEFAULT_VALUE) {
            finish()
            overridePendingTransition(
                R.anim.animate_slide_left_enter,
                R.anim.animate_slide_left_exit
            )
        } else {
            binding?.nestedScrollView?.scrollTo(DEFAULT_VALUE, DEFAULT_VALUE)
            // Resetting directly means the next back press finishes even before the scroll
            // listener reports 0.
            scrollPosition = DEFAULT_VALUE
        }
    }

    /** The back button's click, called from Java. */
    fun onBackClick() = navigateBack()

    private fun showCommentsPopup(view: View) {
        val items = listOf(
            PopupUtil.PopupItem(
                R.drawable.round_insert_comment_24,
                getString(R.string.comments)
            )
            {
                // Passes the same keys this activity reads, except TV_URL.
                startActivity(Intent(this, CommentActivity::class.java).apply {
                    putExtra("TV_ID", tvId)
                    putExtra("TV_NAME", tvName)
                    putExtra("TV_ICON_LINK", tvIconLink)
                })
            }
        )
        PopupUtil.showPopup(view, items)
    }
}
