package com.mivivel.altafi.tvonline.ui.banner

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseBindingAdapter
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.databinding.ComponentItemImageSliderBinding
import com.mivivel.altafi.tvonline.domain.model.BannerItem
import com.google.android.exoplayer2.k_2
import extensions.gone
import extensions.visible
import images.loadImage

/**
 * Each page shows an image. Items with a non-empty videoUrl also get play and full-screen
 * controls.
 */
class ImageSliderVpAdapter(val errorImage: Int, val placeholderImage: Int) :
    BaseBindingAdapter<BannerItem, ComponentItemImageSliderBinding>() {

    var playingListener: ((Boolean) -> Unit)? = null
    var touchListener: View.OnTouchListener? = null
    private var player: k_2? = null

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ComponentItemImageSliderBinding
        get() = ComponentItemImageSliderBinding::inflate

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        binding?.let {
            it.ivImageSlider.visible()
            it.ivImageSlider.loadImage(item.imageUrl, placeholderImage, errorImage)

            // A null or empty videoUrl makes the page image-only, and its play button is ignored.
            val playable = !item.videoUrl.isNullOrEmpty()
            if (playable) {
                it.llClick.gone()
                it.visualizer.gone()
                if (player?.J() == true && it.videoPlayer.visibility == View.VISIBLE) {
                    it.ivImagePlayer.gone()
                    it.ivFullScreen.gone()
                } else {
                    it.ivImagePlayer.setImageResource(R.drawable.ic_play)
                    it.ivImagePlayer.visible()
                    it.ivFullScreen.visible()
                }
            } else {
                it.ivImagePlayer.gone()
                it.ivFullScreen.gone()
            }

            // Routes taps on llClick through the image's click handler, so both reach
            // itemClickListener.
            it.llClick.setOnClickListener { _ ->
                it.ivImageSlider.performClick()
            }

            it.ivFullScreen.setOnClickListener { _ ->
                itemClickListener?.invoke(item)
            }

            it.ivImagePlayer.setOnClickListener { _ ->
                if (!playable) {
                    return@setOnClickListener
                }

                if (player?.J() == true) {
                    releasePlayer()
                } else {
                    // Shows the progress bar together with the video view.
                    // ImageSliderPlayerListener hides the bar once the player reports state 3.
                    it.progressBar.visible()
                    it.videoPlayer.visible()
                }
            }

            it.ivImageSlider.setOnClickListener { _ ->
                itemClickListener?.invoke(item)
            }

            // The touch listener is attached only when it was set before this bind. Pages bound
            // earlier keep their previous handler.
            if (touchListener != null) {
                it.ivImageSlider.setOnTouchListener { v, event ->
                    touchListener?.onTouch(v, event) ?: false
                }
            }

        }
    }

    override fun m(recyclerView: RecyclerView) {
        binding = null
        releasePlayer()
    }

    override fun o(holder: RecyclerView.ViewHolder) {
        // Expects holders to be BindingViewHolder; any other holder type throws
        // ClassCastException.
        val itemBinding =
            (holder as BaseBindingAdapter.BindingViewHolder<*>).binding as ComponentItemImageSliderBinding?
        itemBinding?.videoPlayer?.player?.b()
    }

    override fun p(holder: RecyclerView.ViewHolder) {
        val itemBinding =
            (holder as BaseBindingAdapter.BindingViewHolder<*>).binding as ComponentItemImageSliderBinding?
        itemBinding?.videoPlayer?.player?.b()
    }

    /**
     * Does nothing while binding is null.
     */
    fun releasePlayer() {
        binding?.let {
            it.videoPlayer.player?.b()
            player?.b()
        }
    }
}
