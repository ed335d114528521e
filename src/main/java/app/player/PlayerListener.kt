package app.player

import app.ui2.ViewVisibility
import captions.CaptionGroup
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.e0_2
import com.google.android.exoplayer2.i_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.q_2
import com.google.android.exoplayer2.r_2
import com.google.android.exoplayer2.v_2
import com.google.android.exoplayer2.w
import tracks.TrackSelectionSettings
import video.FrameSize

/**
 * Only the playing-state callback acts; every other override is empty and ignores its event.
 */
class PlayerListener(val service: VideoFloatingService) :
    w.c {

    /**
     * Play and pause swap visibility, so only the control matching the current state shows; pause
     * becomes clickable either way.
     */
    override fun q0(isPlaying: Boolean) {
        // btnPause and btnPlay must be set on the service before this callback fires, or the !!
        // throws.
        service.btnPause!!.isClickable = true
        if (isPlaying) {
            ViewVisibility.show(service.btnPause!!)
            ViewVisibility.hide(service.btnPlay!!)
        } else {
            ViewVisibility.hide(service.btnPause!!)
            ViewVisibility.show(service.btnPlay!!)
        }
    }

    /**
     * Playback errors arrive here and are ignored; the window does not change on failure.
     */
    override fun E(error: ExoPlaybackException) {

    }

    override fun F(value: e0_2) {

    }

    override fun G(flag: Boolean) {

    }

    override fun H(value: w.a_2) {

    }

    override fun J(value: Int, flag: Boolean) {

    }

    override fun K(settings: TrackSelectionSettings) {

    }

    override fun L(value: Float) {

    }

    override fun M(value: Int) {

    }

    override fun P(value: i_2) {

    }

    override fun Q(value: Int, first: w.d_2, second: w.d_2) {

    }

    override fun S(value: r_2) {

    }

    override fun U(flag: Boolean) {

    }

    override fun V(value: w.b_2) {

    }

    override fun Y(value: Int, flag: Boolean) {

    }

    override fun Z(value: Int) {

    }

    override fun b0(value: Int) {

    }

    override fun c(size: FrameSize) {

    }

    override fun c0(item: q_2, value: Int) {

    }

    override fun d0(list: List<*>) {

    }

    override fun e0(value: Int, flag: Boolean) {

    }

    override fun f0(error: ExoPlaybackException) {

    }

    override fun g() {

    }

    override fun k0(first: Int, second: Int) {

    }

    override fun l(metadata: Metadata) {

    }

    override fun l0(value: v_2) {

    }

    override fun n() {

    }

    override fun o() {

    }

    override fun p(flag: Boolean) {

    }

    override fun s() {

    }

    override fun y(group: CaptionGroup) {

    }

    override fun z(value: Int) {

    }

}
