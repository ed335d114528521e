// Out of the build (build/excluded.txt): members of the merged-lambda class app.dispatch3.DispatchingCallback
// (DispatchingCallback.kt) that need ExoPlayer's package-private internals. Nothing in the app or the SDK creates them.
// Their lines are kept here unchanged.

// Imports of the members below:
import android.view.Display
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.n_2

// the header entries: MediaCodecUtil.ScoreProvider (e_2) and VideoFrameReleaseHelper.DisplayHelper.Listener (u8.j_2.b_2.a_2) are package-private:
    MediaCodecUtil.e_2<Any>, u8.j_2.b_2.a_2 {

// a: the codec score provider of MediaCodecUtil (package-private ScoreProvider):
    override fun a(o: Any): Int {
        val format = target as n_2
        val codecInfo = o as com.google.android.exoplayer2.mediacodec.d_2
        val mimeType = format.w
        val codecMimeType = codecInfo.b
        // Returns 1 when the codec fits the format and 0 when it does not. To fit, the codec's
        // MIME type must equal the format's own or the alternative from MediaCodecUtil.b, and
        // c(format, false) must also accept the format.
        return if ((codecMimeType == mimeType || codecMimeType == MediaCodecUtil.b(format)) &&
            codecInfo.c(format, false)
        ) 1 else 0
    }

// e: VideoFrameReleaseHelper's display listener, which sets its private vsync fields (k, l):
    override fun e(display: Display?) {
        val releaseHelper = target as u8.j_2
        if (display != null) {
            // The period is in nanoseconds. A 60 Hz display gives 1E09 / 60 = 16,666,666, and l
            // becomes 80% of that, 13,333,333.
            releaseHelper.k = (1E09 / display.refreshRate).toLong()
            releaseHelper.l = releaseHelper.k * 80L / 100L
        } else {
            t8.n_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields get the same sentinel, Long.MIN_VALUE + 1, rather
            // than a derived period.
            releaseHelper.k = -9223372036854775807L
            releaseHelper.l = -9223372036854775807L
        }
    }
