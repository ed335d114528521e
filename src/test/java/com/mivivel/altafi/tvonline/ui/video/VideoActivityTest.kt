package com.mivivel.altafi.tvonline.ui.video

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.AudioManager
import android.os.Looper
import android.os.SystemClock
import android.provider.Settings
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.getkeepsafe.taptargetview.TapTargetView
import com.google.android.exoplayer2.ui.R.id.exo_pause
import com.google.android.exoplayer2.ui.R.id.exo_play
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.comment.CommentActivity
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.VideoFloatingService
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.model.VideoItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSettings
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val url get() = Screens.server.baseUrl() + "live/101.m3u8"

    /** Channel 101's player, started with the four extras that the details screen's play button sends. */
    private fun open(walkthroughSeen: Boolean = true, server: Boolean = true): ActivityController<VideoActivity> {
        if (server) Screens.pointAppAtServer() else Screens.pointAppAtNoServer()
        app.cache.showTapTargetReminder = !walkthroughSeen
        val intent = Intent(app, VideoActivity::class.java)
            .putExtra("TV_ID", "101").putExtra("TV_URL", url).putExtra("TV_NAME", "Harbor News")
            .putExtra("TV_ICON_LINK", Screens.server.baseUrl() + "media/img/global.png")
        return Robolectric.buildActivity(VideoActivity::class.java, intent).setup()
    }

    @Test
    fun playsTheChannelsLiveStream() {
        val video = open().get()
        val player = video.player!!
        assertEquals(url, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals("application/x-mpegURL", player.currentMediaItem!!.localConfiguration!!.mimeType)
        assertTrue(player.playWhenReady)
        assertNotNull(video.window.decorView.findText("Harbor News"))
        assertTrue(Screens.idleUntil { player.isPlaying })
        assertTrue(video.findViewById<View>(exo_pause)!!.isShown)
    }

    @Test
    fun userPauseIsKeptOverResumeAndMuteSilencesThePlayer() {
        val controller = open()
        val video = controller.get()
        video.findViewById<View>(exo_pause)!!.performClick()
        controller.pause().resume()
        assertFalse(video.player!!.playWhenReady)
        video.findViewById<View>(exo_play)!!.performClick()
        controller.pause().resume()
        assertTrue(video.player!!.playWhenReady)

        video.findViewById<View>(R.id.ivMute)!!.performClick()
        assertEquals(0f, video.player!!.volume)
        video.findViewById<View>(R.id.ivMute)!!.performClick()
        assertEquals(1f, video.player!!.volume)
    }

    @Test
    fun fullScreenTurnsLandscapeAndHidesTheBars() {
        val video = open().get()
        video.findViewById<View>(R.id.exo_fullscreen_button)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, video.requestedOrientation)
        assertTrue(video.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_FULLSCREEN != 0)

        video.findViewById<View>(R.id.exo_fullscreen_button)!!.performClick()
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT, video.requestedOrientation)
        assertEquals(View.SYSTEM_UI_FLAG_VISIBLE, video.window.decorView.systemUiVisibility)
    }

    @Test
    fun volumeKeysAndSwipesShowTheSliders() {
        val video = open().get()
        val audio = video.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0)
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

        video.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(8, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(video.findViewById<View>(R.id.llVolume)!!.isShown)
        assertEquals("${7 * 100 / max + 10}%", video.findViewById<TextView>(R.id.tvVolume)!!.text.toString())

        val swipe = video.findViewById<View>(R.id.llSwipe)!!
        swipe.swipeUp(x = swipe.width * 0.9f)
        assertTrue(video.findViewById<View>(R.id.llBrightness)!!.isShown)
        assertFalse(video.findViewById<View>(R.id.llVolume)!!.isShown)
        assertTrue(video.window.attributes.screenBrightness > 0f)
        swipe.swipeUp(x = swipe.width * 0.1f)
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        assertTrue(video.findViewById<View>(R.id.llVolume)!!.isShown)
    }

    @Test
    fun walkthroughShowsOnce() {
        val first = open(walkthroughSeen = false)
        val video = first.get()
        video.tapWalkthroughAt(video.findViewById(R.id.llBrightness)!!)
        video.tapWalkthroughAt(video.findViewById(R.id.llVolume)!!)
        assertFalse(app.cache.showTapTargetReminder)
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(VideoActivity::class.java, video.intent).setup().get()
        assertNull(again.window.decorView.find<TapTargetView>())
    }

    @Test
    fun menuReportsTheLinkAndOpensTheComments() {
        val video = open().get()
        video.menuItem(R.string.comments).performClick()
        val comments = shadowOf(app).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, comments.component?.className)
        assertEquals("101", comments.getStringExtra("TV_ID"))

        video.menuItem(R.string.record_report_link).performClick()
        assertTrue(Screens.idleUntil { video.window.decorView.findText("Your report was received") != null })
    }

    @Test
    fun reportWithoutServerShowsTheError() {
        val video = open(server = false).get()
        video.menuItem(R.string.record_report_link).performClick()
        assertTrue(Screens.idleUntil { video.window.decorView.findText(video.getString(R.string.send_report_error)) != null })
    }

    @Test
    fun pictureInPictureAsksForTheOverlayThenStartsTheFloatingWindow() {
        ShadowSettings.setCanDrawOverlays(false)
        val controller = open()
        val video = controller.get()
        video.findViewById<View>(R.id.exo_picture_in_picture_button)!!.performClick()
        val ask = shadowOf(video).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.intent.action)
        assertNull(shadowOf(app).nextStartedService)

        ShadowSettings.setCanDrawOverlays(true)
        controller.pause().stop()
        shadowOf(video).receiveResult(ask.intent, Activity.RESULT_CANCELED, null)
        controller.start().resume()

        val floating = shadowOf(app).nextStartedService
        assertEquals(VideoFloatingService::class.java.name, floating.component?.className)
        @Suppress("DEPRECATION")
        val item = floating.getParcelableExtra<VideoItem>(VideoFloatingService.EXTRA_VIDEO_ITEM)!!
        assertEquals(listOf("Harbor News", url, "101"), listOf(item.title, item.videoUrl, item.videoID))
        assertFalse(video.player!!.playWhenReady)
    }

    /** Opens the toolbar's ⋮ menu (its last icon) and returns its item [text]. */
    private fun VideoActivity.menuItem(text: Int): View {
        findViewById<View>(R.id.toolbar)!!.all().last { it.hasOnClickListeners() }.performClick()
        return shadowOf(app).latestPopupWindow.contentView.findText(getString(text))!!
    }

    /** Taps the walkthrough's circle over [target] once its opening animation is done. */
    private fun VideoActivity.tapWalkthroughAt(target: View) {
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofSeconds(2))
        val walkthrough = window.decorView.find<TapTargetView>()!!
        val at = IntArray(2).also { target.getLocationOnScreen(it) }
        val from = IntArray(2).also { walkthrough.getLocationOnScreen(it) }
        val x = (at[0] - from[0] + target.width / 2).toFloat()
        val y = (at[1] - from[1] + target.height / 2).toFloat()
        val t = SystemClock.uptimeMillis()
        walkthrough.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        walkthrough.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        looper.idleFor(Duration.ofSeconds(2))
    }

    /** A drag of 100 px upwards at [x], held until the slider shows its value. */
    private fun View.swipeUp(x: Float) {
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 300f, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, 200f, 0))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
    }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    private inline fun <reified T : View> View.find(): T? = all().filterIsInstance<T>().firstOrNull()

    private fun View.findText(text: String): View? =
        all().firstOrNull { it is TextView && it.text.toString() == text && it.isShown }
}
