/*
 * Plays a video in a draggable overlay window from a started service. Each start reads the
 * VideoItem extra, copies its fields into the public fields and plays its URL. The window and
 * ExoPlayer are built only on the first start, and binding being non-null marks that the window
 * exists. onDestroy removes the window and releases the player.
 */
package com.mivivel.altafi.tvonline.ui.video.floatingWindow

import android.app.Service
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.os.IBinder
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.WindowManager
import androidx.appcompat.widget.AppCompatImageView
import app.backpress.RadioTvClickListener
import app.listeners.ClickActionListener
import app.player.PlayerListener
import app.ui.binding.FloatingPlayerBinding
import app.ui3.SecondaryClickListener
import com.google.android.exoplayer2.ExoPlayer
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.model.VideoItem
import com.mivivel.altafi.tvonline.utils.ext.playUrl
import app.listeners.ActivityClickListener as BackToAppClickListener
import app.ui3.ActivityClickListener as PauseClickListener

/**
 * The floating player: started with a [VideoItem] under [EXTRA_VIDEO_ITEM], it shows the
 * floating_player layout in an overlay window (the caller holds the overlay permission) and plays
 * the item's HLS url in it. The window can be dragged; its buttons close it, mute, play, pause,
 * skip ahead, and go back to the app (the BACK_FROM_VIDEO_PLAYER_FRAGMENT broadcast, then stop).
 */
class VideoFloatingService : Service() {

    companion object {
        const val DEFAULT_FLAG = 0
        const val EXTRA_VIDEO_ITEM = "VIDEO_ITEM"
    }

    /**
     * Created in showWindow, so it exists only after a first start with an item; onDestroy checks
     * isInitialized before releasing it.
     */
    lateinit var player: ExoPlayer

    var btnPause: AppCompatImageView? = null
    var btnPlay: AppCompatImageView? = null

    /**
     * Overwritten on every start, so these fields describe the item now playing.
     */
    @JvmField var videoTitle: String? = null
    @JvmField var videoURl: String? = null
    @JvmField var videoID: String? = null
    @JvmField var videoImageLink: String? = null
    @JvmField var isLive = false

    private var windowManager: WindowManager? = null
    private var binding: FloatingPlayerBinding? = null

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        @Suppress("DEPRECATION")
        val item = intent?.getParcelableExtra<VideoItem>(EXTRA_VIDEO_ITEM)
        // A start without the extra, including a null intent, stops the service; START_NOT_STICKY
        // keeps the system from recreating it after it is killed.
        if (item == null) {
            stopSelf()
            return START_NOT_STICKY
        }
        videoTitle = item.title
        videoURl = item.videoUrl
        videoID = item.videoID
        videoImageLink = item.videoImageLink
        isLive = item.isLive
        // A later start with another item reuses the window and player and only switches what
        // plays.
        if (binding == null) {
            showWindow()
        }
        player.playUrl(binding?.playerView, item.title, item.videoUrl, true)
        return START_NOT_STICKY
    }

    private fun showWindow() {
        val windowManager = getSystemService(WINDOW_SERVICE) as WindowManager
        // A service has no activity theme, so the inflater is wrapped in AppTheme to resolve the
        // layout's themed attributes.
        val binding = FloatingPlayerBinding.inflate(LayoutInflater.from(ContextThemeWrapper(this, R.style.AppTheme)))
        // Android O and later require TYPE_APPLICATION_OVERLAY for overlays instead of TYPE_PHONE;
        // FLAG_NOT_FOCUSABLE leaves key input with the windows behind.
        val params = WindowManager.LayoutParams(
            WindowManager.LayoutParams.WRAP_CONTENT,
            WindowManager.LayoutParams.WRAP_CONTENT,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
            } else {
                @Suppress("DEPRECATION")
                WindowManager.LayoutParams.TYPE_PHONE
            },
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            PixelFormat.TRANSLUCENT
        )
        // Top-start gravity makes params.x and params.y offsets from the top-left corner, which
        // the drag code adjusts.
        params.gravity = Gravity.TOP or Gravity.START

        player = ExoPlayer.Builder(this).build()
        player.addListener(PlayerListener(this))
        btnPause = binding.btnPause
        btnPlay = binding.btnPlay

        binding.btnClose.setOnClickListener { stopSelf() }
        binding.btnMute.setOnClickListener(RadioTvClickListener(this, 5, binding))
        binding.btnPlay.setOnClickListener(ClickActionListener(6, this))
        binding.btnPause.setOnClickListener(PauseClickListener(7, this))
        binding.btnForward.setOnClickListener(SecondaryClickListener(3, this))
        binding.btnFullScreen.setOnClickListener(BackToAppClickListener(5, this))

        // Dragging anywhere on the window moves it by the finger's travel since touch-down.
        var startX = 0
        var startY = 0
        var touchX = 0f
        var touchY = 0f
        // For example, a window at x=100 touched at rawX 300 and dragged to rawX 350 moves to
        // x=150.
        binding.root.dispatchTouchListener = { event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startX = params.x
                    startY = params.y
                    touchX = event.rawX
                    touchY = event.rawY
                }

                MotionEvent.ACTION_MOVE -> {
                    params.x = startX + (event.rawX - touchX).toInt()
                    params.y = startY + (event.rawY - touchY).toInt()
                    windowManager.updateViewLayout(binding.root, params)
                }
            }
        }

        // The binding is stored only after addView returns, so onDestroy removes only a view that
        // was actually added.
        windowManager.addView(binding.root, params)
        this.windowManager = windowManager
        this.binding = binding
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.let { windowManager?.removeView(it.root) }
        binding = null
        if (::player.isInitialized) {
            player.release()
        }
    }
}
