package com.mivivel.altafi.tvonline.ui.banner

import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.ImageSliderItemBinding
import com.mivivel.altafi.tvonline.utils.ext.runAfterDelay
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w
import app.ui2.hide
import app.ui2.logMessage
import app.ui2.show
import g8.c
import u8.p_2

/**
 * Drives one slider page's UI from player callbacks. Only q0 and M act; every other callback is
 * left empty.
 */
class ImageSliderPlayerListener(
    private val adapter: ImageSliderVpAdapter,
    private val pauseIcon: AppCompatImageView,
    private val playIcon: AppCompatImageView,
    private val binding: ImageSliderItemBinding
) : w.c {
    override fun c(videoSize: p_2) {
    }

    override fun s() {
    }

    override fun y(cueGroup: c) {
    }

    override fun l(metadata: Metadata) {
    }

    override fun z(reason: Int) {
    }

    override fun G(value: Boolean) {
    }

    override fun g() {
    }

    /**
     * Reporting true to playingListener stops the slider's auto-scroll timer. The visualizer call
     * is deferred by 500 ms, and the pause icon replaces the play icon.
     */
    override fun q0(isPlaying: Boolean) {
        logMessage("isPlaying = $isPlaying", "ImageSliderVpAdapter")
        if (isPlaying) {
            adapter.binding?.videoPlayer?.player?.n()
            adapter.playingListener?.invoke(true)
            runAfterDelay(500L) {
                binding.visualizer.e()
            }
            pauseIcon.show()
            playIcon.hide()
        } else {
            // When playback stops, the adapter's player is released and the play icon is shown
            // again.
            adapter.releasePlayer()
            binding.visualizer.w = false
            binding.visualizer.s.i()
            pauseIcon.hide()
            playIcon.show()
        }
    }

    override fun Y(reason: Int, playWhenReady: Boolean) {
    }

    override fun V(events: w.b_2) {
    }

    override fun f0(error: ExoPlaybackException) {
    }

    override fun Z(repeatMode: Int) {
    }

    override fun U(shuffleModeEnabled: Boolean) {
    }

    override fun k0(width: Int, height: Int) {
    }

    override fun J(playbackSuppressionReason: Int, playWhenReady: Boolean) {
    }

    override fun o() {
    }


    override fun l0(deviceInfo: v_2) {
    }

    override fun n() {
    }

    override fun E(error: ExoPlaybackException) {
    }

    override fun e0(state: Int, playWhenReady: Boolean) {
    }

    override fun p(isLoading: Boolean) {
    }

    override fun K(cues: q8.m) {
    }

    override fun L(volume: Float) {
    }

    override fun d0(cues: MutableList<Any?>) {
    }

    override fun S(mediaItem: r_2) {
    }

    override fun b0(shuffleMode: Int) {
    }

    override fun H(events: w.a_2) {
    }

    override fun F(parameters: e0_2) {
    }

    override fun Q(reason: Int, oldPosition: w.d_2, newPosition: w.d_2) {
    }

    override fun c0(timeline: q_2, reason: Int) {
    }

    override fun P(error: i_2) {
    }

    /**
     * Codes follow the player state values: 1 idle, 2 buffering, 3 ready, 4 ended. The value -1 is
     * handled the same as idle.
     */
    override fun M(state: Int) {
        when (state) {
            // idle
            -1, 1 -> {
                // Reporting false restarts the slider timer, which also releases the adapter's
                // player. The still image and its controls return in place of the video view.
                adapter.playingListener?.invoke(false)
                binding.videoPlayer.hide()
                binding.ivImageSlider.show()
                binding.ivImagePlayer.show()
                binding.ivFullScreen.show()
            }
            // buffering
            2 -> {
                // Buffering and ready both report true, so auto-scroll stays stopped until
                // playback goes idle or ends.
                adapter.playingListener?.invoke(true)
                binding.progressBar.show()
            }
            // ready
            3 -> {
                adapter.playingListener?.invoke(true)
                binding.progressBar.hide()
            }
            // ended
            4 -> {
                // The end of a video is handled like idle, bringing the page back to its image and
                // restarting auto-scroll.
                adapter.playingListener?.invoke(false)
                binding.videoPlayer.hide()
                binding.ivImageSlider.show()
                binding.ivImagePlayer.show()
                binding.ivFullScreen.show()
            }
        }
    }
}
