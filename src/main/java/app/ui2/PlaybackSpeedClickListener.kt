package app.ui2

import android.content.DialogInterface
import com.google.android.exoplayer2.ExoPlayer

/**
 * The playback-speed dialog's item click: entries 0..6 are 0.25, 0.5, 0.75, normal, 1.25, 1.5 and
 * 2 times speed, in the order the dialog lists them.
 */
class PlaybackSpeedClickListener(private val player: ExoPlayer) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> player.setPlaybackSpeed(0.25f)
            1 -> player.setPlaybackSpeed(0.5f)
            2 -> player.setPlaybackSpeed(0.75f)
            3 -> player.setPlaybackSpeed(1.0f)
            4 -> player.setPlaybackSpeed(1.25f)
            5 -> player.setPlaybackSpeed(1.5f)
            6 -> player.setPlaybackSpeed(2.0f)
        }
    }
}
