/*
 * Plays one TV channel's stream in an ExoPlayer inside the bound video view, using the TV_NAME,
 * TV_URL, TV_ICON_LINK and TV_ID intent extras. setupViews reads the extras and wires the toolbar
 * popup for the report link and comments. It then builds the player and its control buttons,
 * starts a coroutine that keeps re-preparing the player, and hooks swipe gestures to the volume
 * and brightness overlays. The play and pause buttons set isPausedByUser, and onStart and onResume
 * read it, so they restart playback only when the user did not pause it. onDestroy cancels the
 * retry coroutine before releasing the player, and onKeyDown handles the hardware volume keys
 * directly against the music stream.
 */
package com.mivivel.altafi.tvonline.ui.video

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.viewModels
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import app.callbacks.CallbackDispatcher
import app.ui.HiltBindingActivity
import app.tvlist.TvInjector
import com.mivivel.altafi.tvonline.R
import app.ui.binding.VideoActivityBinding
import com.mivivel.altafi.tvonline.ui.comment.CommentActivity
import com.mivivel.altafi.tvonline.ui.main.MainViewModel
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.model.VideoItem
import com.mivivel.altafi.tvonline.utils.CustomToolbar
import com.mivivel.altafi.tvonline.utils.PopupUtil
import com.mivivel.altafi.tvonline.utils.ext.splitScreenForSoundAndBrightness
import com.mivivel.altafi.tvonline.utils.ext.playUrl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import com.mivivel.altafi.tvonline.utils.toolbarIcons
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import app.tvonline.storage.TvPreferences
import taptarget.TapTargetHelper
import app.ui2.hide
import app.ui2.show
import app.ui2.showErrorAlert
import app.ui2.showInfoAlert
import app.ui2.showSuccessAlert

/**
 * inject, initObservers and setupViews are hooks overridden from HiltBindingActivity; binding is
 * nullable there, so each use below is guarded with ?., let or takeIf.
 */
class VideoActivity : HiltBindingActivity<VideoActivityBinding>() {

    override fun inject(component: Any) = (component as TvInjector).injectVideoActivity(this)


    private val viewModel: MainViewModel by viewModels()
    /**
     * Registered while the activity is being constructed, as registerForActivityResult requires
     * before the activity starts; the unchecked cast adapts CallbackDispatcher, built with 0 and
     * this activity, to the callback type the contract expects.
     */
    @Suppress("UNCHECKED_CAST")
    private val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), CallbackDispatcher(0, this) as ActivityResultCallback<ActivityResult>)

    @Inject
    lateinit var cache: TvPreferences

    /**
     * Filled from the intent in setupViews; tvName and tvUrl must be non-null when the player is
     * built, or the !! there throws.
     */
    private var tvName: String? = null
    private var tvIconLink: String? = null
    private var tvUrl: String? = null
    /**
     * Receives the estimated volume percentage from onKeyDown before the stream volume is changed;
     * when null, the key handling still changes the volume.
     */
    var volumeListener: ((Int) -> Unit)? = null

    override val bindingInflater: (LayoutInflater) -> VideoActivityBinding
        get() = VideoActivityBinding::inflate

    /**
     * Fetched again on every volume key press; currentVolume and maxVolume are in stream steps,
     * and volumePercent is derived from them.
     */
    private lateinit var audioManager: AudioManager
    private var currentVolume = 0
    private var maxVolume = 0
    private var volumePercent = 0

    private lateinit var fullScreen: AppCompatImageView
    @JvmField var player: ExoPlayer? = null
    /**
     * True while the landscape immersive mode set by the fullScreen button is active; onDestroy
     * reads it to undo that mode.
     */
    @JvmField var isFullScreen = false
    private var retryJob: Job? = null
    /**
     * Set only by the play and pause buttons; while it is true, onStart and onResume skip play().
     */
    @JvmField var isPausedByUser = false

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Maps the report state string to an alert: ERROR gives an error alert, OK a success alert and
     * EMPTY an info alert; any other state shows nothing.
     */
    override fun initObservers() {
        viewModel.reportResult.observe(this) {
            when (it.state) {
                "ERROR" -> showErrorAlert(
                    it.message
                )

                "OK" -> showSuccessAlert(it.message)
                "EMPTY" -> showInfoAlert(it.message)
            }
        }
        viewModel.successSignal.observe(this) {
            showErrorAlert(getString(R.string.send_report_error))
        }
    }

    override fun setupViews() {
        // The extras are read before any view setup because the toolbar title, the popup actions
        // and the player all use them.
        tvIconLink = intent.getStringExtra("TV_ICON_LINK")
        tvName = intent.getStringExtra("TV_NAME")
        tvUrl = intent.getStringExtra("TV_URL")
        binding.takeIf {
            it != null
        }?.apply {
            // Back press finishes with the same slide-left transition as the toolbar's backAction
            // below, so both ways out look alike.
            onBackPressedDispatcher.addCallback(this@VideoActivity, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                    overridePendingTransition(
                        R.anim.animate_slide_left_enter,
                        R.anim.animate_slide_left_exit
                    )
                }
            }
            )
        }
        binding?.let { activityBinding ->
            activityBinding.toolbar.takeIf {
                it != null
            }?.apply {
                // The click callback gets the drawable id of the tapped toolbar icon; only the
                // more icon opens the popup.
                setup(
                    tvName,
                    tvIconLink.toolbarIcons(R.drawable.ic_baseline_more_vert_toolbar)
                ) { resId ->
                    when (resId) {
                        R.drawable.ic_baseline_more_vert_toolbar -> {
                            PopupUtil.showPopup(
                                this,
                                arrayOfNulls<PopupUtil.PopupItem>(2).apply {
                                    this[0] = PopupUtil.PopupItem(
                                        R.drawable.baseline_error_outline_24,
                                        getString(R.string.record_report_link)
                                    ) {
                                        // Reads all four extras again with !!, so a missing
                                        // TV_NAME, TV_ID, TV_URL or TV_ICON_LINK throws when the
                                        // report item is tapped, not at startup.
                                        viewModel.sendReport(
                                            cache.phone,
                                            intent.getStringExtra("TV_NAME")!!,
                                            intent.getStringExtra("TV_ID")!!,
                                            intent.getStringExtra("TV_URL")!!,
                                            intent.getStringExtra("TV_ICON_LINK")!!
                                        )
                                    }
                                    this[1] = PopupUtil.PopupItem(
                                        R.drawable.round_insert_comment_24,
                                        getString(R.string.comments)
                                    ) {
                                        // The comments screen gets the channel id, name and icon,
                                        // but not the stream URL.
                                        val commentIntent = Intent(this@VideoActivity, CommentActivity::class.java)
                                        commentIntent.putExtra(
                                            "TV_ID",
                                            intent.getStringExtra("TV_ID")
                                        )
                                        commentIntent.putExtra(
                                            "TV_NAME",
                                            intent.getStringExtra("TV_NAME")
                                        )
                                        commentIntent.putExtra(
                                            "TV_ICON_LINK",
                                            intent.getStringExtra("TV_ICON_LINK")
                                        )
                                        startActivity(commentIntent)
                                    }
                                }.filterNotNull()
                            )
                        }

                        tvIconLink -> {

                        }
                    }
                }
                backAction = {
                    finish()
                    overridePendingTransition(
                        R.anim.animate_slide_left_enter,
                        R.anim.animate_slide_left_exit
                    )
                }
            }
        }

        // Without a binding the player is never built, so player stays null and every later
        // player?. call does nothing; fullScreen also stays unset, which onDestroy tolerates
        // because isFullScreen can only become true through that button's click.
        if (binding != null) {
            val name = tvName!!
            val url = tvUrl!!
            binding?.let { activityBinding ->
                fullScreen =
                    activityBinding.videoPlayer.findViewById(R.id.exo_fullscreen_button)!!
                val speedButton =
                    activityBinding.videoPlayer.findViewById<AppCompatImageView>(com.google.android.exoplayer2.ui.R.id.exo_playback_speed)!!
                val pauseButton = activityBinding.videoPlayer.findViewById<AppCompatImageView>(
                    com.google.android.exoplayer2.ui.R.id.exo_pause
                )!!
                val playButton = activityBinding.videoPlayer.findViewById<AppCompatImageView>(
                    com.google.android.exoplayer2.ui.R.id.exo_play
                )!!
                val pipButton = activityBinding.videoPlayer.findViewById<AppCompatImageView>(
                    R.id.exo_picture_in_picture_button
                )!!
                val muteButton = activityBinding.videoPlayer.findViewById<AppCompatImageView>(
                    R.id.ivMute
                )!!
                val builder = ExoPlayer.Builder(this)
                builder.setTrackSelector(DefaultTrackSelector(this))
                // Seek back jumps 5 s and seek forward jumps 10 s.
                player = builder
                    .setSeekBackIncrementMs(5000)
                    .setSeekForwardIncrementMs(10000)
                    .build()
                speedButton.isEnabled = false
                speedButton.isClickable = false
                // Settings.canDrawOverlays, which this button's click uses, exists only from API
                // 23, so the button is shown only from that level.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    pipButton.show()
                }
                // playUrl gets the player view, the channel name and the URL; the isPlaying check
                // right after sets the first play/pause visibility, because onIsPlayingChanged
                // fires only on later changes.
                player?.playUrl(activityBinding.videoPlayer, name, url, true)
                if (activityBinding.videoPlayer.player?.isPlaying == true) {
                    pauseButton.show()
                    playButton.hide()
                } else {
                    pauseButton.hide()
                    playButton.show()
                }
                // Mute works on the ExoPlayer's own volume, not the system stream: any volume
                // above 0, for example 0.5, goes to 0, and 0 goes back to 1, with the icon swapped
                // to match.
                muteButton.setOnClickListener {
                    player?.let { exoPlayer ->
                        if (exoPlayer.volume > 0f) {
                            exoPlayer.volume = 0f
                            muteButton.setImageResource(R.drawable.ic_round_volume_off_24)
                        } else {
                            exoPlayer.volume = 1f
                            muteButton.setImageResource(R.drawable.ic_round_volume_up_24)
                        }
                    }
                }
                // Pausing records isPausedByUser, so the lifecycle callbacks do not restart a
                // stream the user stopped; the play button clears it again.
                pauseButton.setOnClickListener {
                    player?.pause()
                    isPausedByUser = true
                }
                playButton.setOnClickListener {
                    player?.play()
                    isPausedByUser = false
                }
                pipButton.setOnClickListener {
                    // The floating window draws over other apps: without that permission its
                    // settings screen opens first, and resultLauncher clicks here again.
                    if (!Settings.canDrawOverlays(this)) {
                        // The package: URI opens the overlay permission page for this app directly
                        // instead of the general list.
                        resultLauncher.launch(Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:$packageName")))
                        return@setOnClickListener
                    }
                    // The floating window plays the channel on; this screen's player pauses.
                    startService(Intent(this, VideoFloatingService::class.java).putExtra(
                        VideoFloatingService.EXTRA_VIDEO_ITEM,
                        VideoItem(name, url, intent.getStringExtra("TV_ID").orEmpty(), tvIconLink.orEmpty(), 0L, true, 0, 0)
                    ))
                    player?.pause()
                }
                fullScreen.setOnClickListener {
                    // The if expression returns the new flag value: from fullscreen it goes back
                    // to sensor portrait with visible system UI; otherwise it switches to sensor
                    // landscape with sticky immersive flags that hide the navigation and status
                    // bars.
                    isFullScreen = if (isFullScreen) {
                        requestedOrientation =
                            ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
                        false
                    } else {
                        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                                View.SYSTEM_UI_FLAG_FULLSCREEN or
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        true
                    }
                }
                // Toggles between normal and faster playback: speed 1 becomes 1.25, and any other
                // speed becomes 1.
                speedButton.setOnClickListener {
                    player?.let { exoPlayer ->
                        exoPlayer.setPlaybackSpeed(
                            if (exoPlayer.playbackParameters.speed == 1F) 1.25F else 1F
                        )
                    }
                }
                // Keeps the play/pause buttons in sync with the playback state
                player?.addListener(object : Player.Listener {
                    override fun onIsPlayingChanged(isPlaying: Boolean) {
                        if (isPlaying) {
                            pauseButton.show()
                            playButton.hide()
                        } else {
                            pauseButton.hide()
                            playButton.show()
                        }
                    }
                })
            }
            // Re-prepares the player every 10 seconds so a dropped stream recovers
            retryJob = CoroutineScope(Dispatchers.Main).launch {
                // The first prepare runs at once and the next ones follow every 10000 ms; the
                // scope is not tied to the activity lifecycle, so only the cancel in onDestroy
                // stops the loop.
                repeat(Int.MAX_VALUE) {
                    player?.prepare()
                    delay(10000)
                }
            }
            binding?.let { activityBinding ->
                splitScreenForSoundAndBrightness(activityBinding.llSwipe, this, this) { isVolume, swipeUp, percentage ->
                    if (isVolume && swipeUp) {
                        activityBinding.llBrightness.hide()
                        activityBinding.tvVolume.text = "$percentage%"
                        activityBinding.llVolume.show()
                        activityBinding.csVolume.setValue(percentage.toInt())
                        // percentage.toInt() of 0 selects the volume-off icon; any higher value
                        // selects volume up.
                        activityBinding.ivVolume.setImageResource(
                            if (percentage.toInt() > 0)
                                R.drawable.ic_round_volume_up_24
                            else R.drawable.ic_round_volume_off_24
                        )
                    } else if (!isVolume && swipeUp) {
                        activityBinding.llVolume.hide()
                        activityBinding.tvBrightness.text = "$percentage%"
                        activityBinding.llBrightness.show()
                        activityBinding.csBrightness.setValue(percentage.toInt())
                        activityBinding.ivBrightness.setImageResource(
                            if (percentage.toInt() > 0)
                                R.drawable.ic_round_brightness_high_24
                            else R.drawable.ic_round_brightness_5_24
                        )
                    } else {
                        activityBinding.videoPlayer.performClick()
                        activityBinding.root.postDelayed({
                            activityBinding.llBrightness.hide()
                            activityBinding.llVolume.hide()
                        }, 1000)
                    }
                }
            }
            // takeIf yields null when the reminder flag is off, which skips the tour. The volume
            // target is shown only from the brightness target's callback, and the flag is cleared
            // only from the volume target's callback, so the tour repeats on later opens until
            // that last callback runs.
            binding.takeIf {
                cache.showTapTargetReminder
            }?.let { activityBinding ->
                TapTargetHelper.show(
                    this,
                    activityBinding.llBrightness,
                    getString(R.string.tap_target_swipe_brightness)
                ) {
                    TapTargetHelper.show(
                        this,
                        activityBinding.llVolume,
                        getString(R.string.tap_target_swipe_volume)
                    ) {
                        cache.showTapTargetReminder = false
                    }
                }
            }
            // Keeps the screen awake only when the player was set up; onDestroy clears the flag.
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The retry loop is cancelled before release so it cannot call prepare() on a released
        // player; player is then set to null so any later player?. call does nothing.
        retryJob?.cancel()
        player?.pause()
        player?.release()
        player = null
        if (isFullScreen) {
            // Clicking the button runs its portrait branch, which restores the orientation and the
            // system UI.
            fullScreen.performClick()
        }
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // Worked example with maxVolume 15 and currentVolume 6: volumePercent = 600 / 15 =
                // 40, which is lowered to 30 and passed to volumeListener, and the stream drops to
                // step 5. At currentVolume 0 the percent stays 0 and the step clamps at 0.
                // Returning true consumes the key, and flag 0 in setStreamVolume shows no system
                // volume UI.
                audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                volumePercent = (currentVolume * 100) / maxVolume
                when (volumePercent > 0) {
                    true -> {
                        volumePercent -= 10
                    }
                    false -> {}
                }
                volumeListener?.invoke(volumePercent)
                when (--currentVolume < 0) {
                    true -> {
                        currentVolume = 0
                    }
                    false -> {}
                }
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    currentVolume,
                    0
                )
                return true
            }

            KeyEvent.KEYCODE_VOLUME_UP -> {
                // Mirrors the volume-down branch: with maxVolume 15 and currentVolume 6, 40
                // becomes 50 and the stream rises to step 7; at currentVolume 15 the percent stays
                // 100 and the step clamps at maxVolume.
                audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                volumePercent = (currentVolume * 100) / maxVolume
                when (volumePercent < 100) {
                    true -> {
                        volumePercent += 10
                    }
                    false -> {}
                }
                volumeListener?.invoke(volumePercent)
                when (++currentVolume > maxVolume) {
                    true -> {
                        currentVolume = maxVolume
                    }
                    false -> {}
                }
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    currentVolume,
                    0
                )
                return true
            }
        }
        // All other keys keep their default handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Pausing here leaves isPausedByUser unchanged, so onStart or onResume plays again when
        // the screen returns.
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        binding?.let {
            // Jumps to the window's default position before playback resumes; for a live stream
            // ExoPlayer places this near the live edge, so viewing does not continue from the
            // paused point.
            it.videoPlayer.player?.seekToDefaultPosition()
        }
        if (!isPausedByUser) {
            player?.play()
        }
    }

    override fun onStart() {
        super.onStart()
        // onStart and onResume both call play() after returning from the background; a pause by
        // the user blocks both.
        if (!isPausedByUser) {
            player?.play()
        }
    }

    override fun onStop() {
        super.onStop()
        // Pauses through the player attached to the view rather than through the player field.
        binding?.let {
            it.videoPlayer.player?.pause()
        }
    }
}
