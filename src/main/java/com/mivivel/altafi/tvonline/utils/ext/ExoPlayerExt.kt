/*
 * Attaches an ExoPlayer to a view and starts playback of one media item, and wires a layout's
 * touch handling to a volume and brightness listener. When the activity is a VideoActivity, volume
 * changes report the value through action and then clear the loading state one second later.
 */
package com.mivivel.altafi.tvonline.utils.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import androidx.appcompat.widget.LinearLayoutCompat
import com.mivivel.altafi.tvonline.ui.video.VideoActivity
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.ui.StyledPlayerView
import app.ui2.VolumeBrightnessTouchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

fun ExoPlayer.playUrl(
    exoPlayerView: StyledPlayerView?,
    title: String,
    url: String,
    isHls: Boolean
) {
    // The view is bound before preparing; with a null view the player still prepares and plays.
    exoPlayerView?.player = this
    // A true isHls marks the URL as an HLS playlist; otherwise it is treated as MP4.
    val contentUri = if (isHls) "application/x-mpegURL" else "application/mp4"
    // The live configuration lets a lagging live stream speed up to at most 1.02 times normal
    // speed to catch up.
    val mediaItem = MediaItem.Builder()
        .setUri(url)
        .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
        .setMimeType(contentUri)
        .setLiveConfiguration(
            MediaItem.LiveConfiguration.Builder()
                .setMaxPlaybackSpeed(1.02f)
                .build()
        )
        .build()
    // The item must be set before prepare, and playWhenReady starts playback once buffering
    // allows.
    setMediaItem(mediaItem)
    prepare()
    setPlayWhenReady(true)
    exoPlayerView?.requestFocus()
    exoPlayerView?.setShowFastForwardButton(true)
    exoPlayerView?.setShowNextButton(false)
    exoPlayerView?.setShowPreviousButton(false)
}

@SuppressLint("ClickableViewAccessibility")
fun splitScreenForSoundAndBrightness(
    player: LinearLayoutCompat,
    context: Context,
    activity: Activity,
    action: (show: Boolean, loading: Boolean, message: String) -> Unit
) {
    // These locals only seed the Ref wrappers below; each wrapper holds its own copy, so later
    // changes inside the listener never reach these variables.
    var lastY = 0f
    var isDragging = false
    var isLeftHalf = false
    var brightness = 0
    var currentVolume = 0
    var delayedActionJob: Job? = null

    (activity as? VideoActivity)?.let { videoActivity ->
        videoActivity.volumeListener = { volume ->
            delayedActionJob?.cancel()
            delayedActionJob = null
            // Volume is shown clamped to the 0..100 range
            val volumeText = if (volume > 100) "100" else if (volume < 0) "0" else volume.toString()
            action(true, true, volumeText)
            delayedActionJob = CoroutineScope(Dispatchers.Main).launch {
                // Each volume change cancels the previous job first, so only the last change
                // within a second runs this hide call.
                delay(1000)
                action(true, false, "")
            }
        }
    }
    player.setOnTouchListener(
        VolumeBrightnessTouchListener(
            context,
            Ref.IntRef().apply { element = currentVolume },
            Ref.FloatRef().apply { element = lastY },
            Ref.BooleanRef().apply { element = isDragging },
            Ref.BooleanRef().apply { element = isLeftHalf },
            player,
            Ref.IntRef().apply { element = brightness },
            activity,
            action
        )
    )

}
