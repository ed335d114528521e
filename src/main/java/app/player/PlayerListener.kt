/*
 * Keeps the play and pause buttons of the floating video window in step with the player. The
 * player calls onIsPlayingChanged, which chooses which of the service's two buttons to show. The
 * listener keeps no state of its own. It reads both buttons from the service on every call, so
 * they must be set on the service before playback events arrive, or the non-null assertions throw.
 * The other callbacks leave the controls as they are.
 */
package app.player

import app.ui2.hide
import app.ui2.show
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.video.VideoSize

/**
 * Holds the service only to reach its btnPlay and btnPause fields, which are read again on every
 * callback.
 */
class PlayerListener(val service: VideoFloatingService) :
    Player.Listener {

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        // Clickability is restored on every change, whether playing or not, before the visible
        // button is chosen.
        service.btnPause!!.isClickable = true
        // When playing, pause is shown and play hidden, and the reverse when stopped. The button
        // offered is always the action that changes the current state.
        if (isPlaying) {
            service.btnPause!!.show()
            service.btnPlay!!.hide()
        } else {
            service.btnPause!!.hide()
            service.btnPlay!!.show()
        }
    }

    override fun onPlayerError(error: PlaybackException) {

    }

    override fun onPlaybackParametersChanged(value: PlaybackParameters) {

    }

    override fun onIsLoadingChanged(flag: Boolean) {

    }

    override fun onAvailableCommandsChanged(value: Player.Commands) {

    }

    override fun onDeviceVolumeChanged(value: Int, flag: Boolean) {

    }

    override fun onTrackSelectionParametersChanged(settings: TrackSelectionParameters) {

    }

    override fun onVolumeChanged(value: Float) {

    }

    /**
     * State changes such as buffering or ended arrive here but leave the buttons alone. Only the
     * playing flag above drives them.
     */
    override fun onPlaybackStateChanged(value: Int) {

    }

    override fun onPlayerErrorChanged(value: PlaybackException?) {

    }

    override fun onPositionDiscontinuity(first: Player.PositionInfo, second: Player.PositionInfo, value: Int) {

    }

    override fun onMediaMetadataChanged(value: MediaMetadata) {

    }

    override fun onShuffleModeEnabledChanged(flag: Boolean) {

    }

    fun V(value: Player.Events) {

    }

    override fun onPlayWhenReadyChanged(flag: Boolean, value: Int) {

    }

    override fun onRepeatModeChanged(value: Int) {

    }

    override fun onPlaybackSuppressionReasonChanged(value: Int) {

    }

    override fun onVideoSizeChanged(size: VideoSize) {

    }

    override fun onMediaItemTransition(item: MediaItem?, value: Int) {

    }

    override fun onCues(list: List<Cue>) {

    }

    override fun onPlayerStateChanged(flag: Boolean, value: Int) {

    }

    fun f0(error: ExoPlaybackException) {

    }

    override fun onRenderedFirstFrame() {

    }

    override fun onSurfaceSizeChanged(first: Int, second: Int) {

    }

    override fun onMetadata(metadata: Metadata) {

    }

    override fun onDeviceInfoChanged(value: DeviceInfo) {

    }

    fun n() {

    }

    fun o() {

    }

    override fun onSkipSilenceEnabledChanged(flag: Boolean) {

    }

    fun s() {

    }

    override fun onCues(group: CueGroup) {

    }

    override fun onAudioSessionIdChanged(value: Int) {

    }

}
