/*
 * Binds BannerItem entries into ViewPager2 pages, each with a loaded image and, when the item has
 * a video URL, play and full-screen controls. Playback starts through BannerPlayClickListener. The
 * adapter holds the shared ExoPlayer reference and the playingListener and touchListener that
 * ImageSlider and ImageSliderPlayerListener read and set. releasePlayer is the shared stop path
 * and pauses the player rather than freeing it, and pages that are detached or recycled have their
 * player paused.
 */
package com.mivivel.altafi.tvonline.ui.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseBindingAdapter
import com.mivivel.altafi.tvonline.R
import app.ui.binding.ImageSliderItemBinding
import com.mivivel.altafi.tvonline.domain.model.BannerItem
import com.google.android.exoplayer2.ExoPlayer
import app.ui2.hide
import app.ui2.show
import app.util.loadImage
import app.banner.ui.BannerPlayClickListener

class ImageSliderVpAdapter(@JvmField val errorImage: Int, @JvmField val placeholderImage: Int) :
    BaseBindingAdapter<ImageSliderItemBinding, BaseBindingAdapter.BindingViewHolder<ImageSliderItemBinding, BannerItem>, BannerItem>() {

    @JvmField var playingListener: ((Boolean) -> Unit)? = null
    @JvmField var touchListener: View.OnTouchListener? = null
    /**
     * Shared across pages, and onBindViewHolder checks whether it is playing to decide which
     * controls a page shows.
     */
    @JvmField var player: ExoPlayer? = null

    override val bindingInflater: (LayoutInflater, ViewGroup, Boolean) -> ImageSliderItemBinding
        get() = ImageSliderItemBinding::inflate

    override fun onBindViewHolder(holder: BaseBindingAdapter.BindingViewHolder<ImageSliderItemBinding, BannerItem>, position: Int) {
        val item = getItem(position)
        holder.binding?.let {
            it.ivImageSlider.show()
            it.ivImageSlider.loadImage(item.imageUrl, placeholderImage, errorImage)

            // An item counts as playable only when videoUrl is neither null nor empty; otherwise
            // both video controls stay hidden.
            val playable = !item.videoUrl.isNullOrEmpty()
            if (playable) {
                it.llClick.hide()
                it.visualizer.hide()
                // A page rebound while its video view is visible and the player is playing keeps
                // its controls hidden, so the rebind does not cover the running video.
                if (player?.isPlaying() == true && it.videoPlayer.visibility == View.VISIBLE) {
                    it.ivImagePlayer.hide()
                    it.ivFullScreen.hide()
                } else {
                    it.ivImagePlayer.setImageResource(R.drawable.ic_play)
                    it.ivImagePlayer.show()
                    it.ivFullScreen.show()
                }
            } else {
                it.ivImagePlayer.hide()
                it.ivFullScreen.hide()
            }

            it.llClick.setOnClickListener { _ ->
                it.ivImageSlider.performClick()
            }

            it.ivFullScreen.setOnClickListener { _ ->
                itemClickListener?.invoke(item)
            }

            // Works as a toggle: a playing player is paused through releasePlayer, and otherwise
            // the progress bar and video view are shown before BannerPlayClickListener starts
            // playback.
            it.ivImagePlayer.setOnClickListener { _ ->
                if (!playable) {
                    return@setOnClickListener
                }

                if (player?.isPlaying() == true) {
                    releasePlayer()
                } else {
                    it.progressBar.show()
                    it.videoPlayer.show()
                    BannerPlayClickListener(it.root.context, this@ImageSliderVpAdapter, item, it, false).onClick(it.ivImagePlayer)
                }
            }

            it.ivImageSlider.setOnClickListener { _ ->
                itemClickListener?.invoke(item)
            }

            // The touch listener is checked at bind time, so pages bound before it is set get no
            // touch handler.
            if (touchListener != null) {
                it.ivImageSlider.setOnTouchListener { v, event ->
                    touchListener?.onTouch(v, event) ?: false
                }
            }

        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        binding = null
        releasePlayer()
    }

    override fun onViewDetachedFromWindow(holder: BaseBindingAdapter.BindingViewHolder<ImageSliderItemBinding, BannerItem>) {
        val itemBinding =
            holder.binding
        // Pausing here stops a page's video once that page leaves the window.
        itemBinding?.videoPlayer?.player?.pause()
    }

    override fun onViewRecycled(holder: BaseBindingAdapter.BindingViewHolder<ImageSliderItemBinding, BannerItem>) {
        val itemBinding =
            holder.binding
        itemBinding?.videoPlayer?.player?.pause()
    }

    fun releasePlayer() {
        // Does nothing when the adapter's binding is null; otherwise it pauses both that binding's
        // player and the shared player field.
        binding?.let {
            it.videoPlayer.player?.pause()
            player?.pause()
        }
    }
}
