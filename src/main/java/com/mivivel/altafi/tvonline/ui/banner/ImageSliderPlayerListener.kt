/*
 * Reacts to ExoPlayer events for one banner page and keeps its play and pause icons, progress bar,
 * visualizer and image-or-video views in step with playback. It reports playback to the adapter's
 * playingListener, which ImageSlider uses to stop or restart its auto-scroll timer. When playback
 * stops without play-when-ready, it calls the adapter's releasePlayer. Only onIsPlayingChanged and
 * onPlaybackStateChanged contain logic, and every other method is empty.
 */
package com.mivivel.altafi.tvonline.ui.banner

import androidx.appcompat.widget.AppCompatImageView
import app.ui.binding.ImageSliderItemBinding
import com.mivivel.altafi.tvonline.utils.ext.runAfterDelay
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import app.ui2.hide
import app.ui2.logMessage
import app.ui2.show
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.Tracks

/**
 * pauseIcon and playIcon are switched as a pair, so after each isPlaying change exactly one of
 * them is shown.
 */
class ImageSliderPlayerListener(
    private val adapter: ImageSliderVpAdapter,
    private val pauseIcon: AppCompatImageView,
    private val playIcon: AppCompatImageView,
    private val binding: ImageSliderItemBinding
) : Player.Listener {
    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onSkipSilenceEnabledChanged(value: Boolean) {
    }

    fun g() {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        "isPlaying = $isPlaying".logMessage("ImageSliderVpAdapter")
        if (isPlaying) {
            // Starts the player held by the adapter's own binding, not the one on this listener's
            // binding.
            adapter.binding?.videoPlayer?.player?.play()
            // Reporting true makes ImageSlider cancel its auto-scroll timer while the video runs.
            adapter.playingListener?.invoke(true)
            // The visualizer resumes only if this page's player is still playing 500 ms later, so
            // playback that stops within that window leaves it paused.
            runAfterDelay(500L) {
                if (binding.videoPlayer.player?.isPlaying == true) {
                    binding.visualizer.resumeAnimation()
                }
            }
            pauseIcon.show()
            playIcon.hide()
        } else {
            // When playback stops and is not set to continue, the adapter's player is released; the
            // play icon is shown again.
            if (binding.videoPlayer.player?.playWhenReady != true) {
                adapter.releasePlayer()
            }
            // The visualizer pauses whenever playback stops, whether or not the player was
            // released above.
            binding.visualizer.pauseAnimation()
            pauseIcon.hide()
            playIcon.show()
        }
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    fun o() {
    }


    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    fun n() {
    }

    fun E(error: ExoPlaybackException) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, state: Int) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onTracksChanged(cues: Tracks) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onCues(cues: MutableList<Cue>) {
    }

    override fun onMediaMetadataChanged(mediaItem: MediaMetadata) {
    }

    override fun onPlaybackSuppressionReasonChanged(shuffleMode: Int) {
    }

    override fun onAvailableCommandsChanged(events: Player.Commands) {
    }

    override fun onPlaybackParametersChanged(parameters: PlaybackParameters) {
    }

    override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
    }

    override fun onMediaItemTransition(timeline: MediaItem?, reason: Int) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlaybackStateChanged(state: Int) {
        // Idle and ended report false, so the slider can restart auto-scroll, and swap the video
        // view back to the still image with its play and full-screen icons; a state of -1 is
        // handled like idle.
        when (state) {
            // idle
            -1, Player.STATE_IDLE -> {
                adapter.playingListener?.invoke(false)
                binding.videoPlayer.hide()
                binding.ivImageSlider.show()
                binding.ivImagePlayer.show()
                binding.ivFullScreen.show()
            }
            // buffering
            Player.STATE_BUFFERING -> {
                // Buffering and ready both report true, which keeps auto-scroll stopped while
                // video loads; they differ only in whether the progress bar is visible.
                adapter.playingListener?.invoke(true)
                binding.progressBar.show()
            }
            // ready
            Player.STATE_READY -> {
                adapter.playingListener?.invoke(true)
                binding.progressBar.hide()
            }
            // ended
            Player.STATE_ENDED -> {
                adapter.playingListener?.invoke(false)
                binding.videoPlayer.hide()
                binding.ivImageSlider.show()
                binding.ivImagePlayer.show()
                binding.ivFullScreen.show()
            }
        }
    }
}
