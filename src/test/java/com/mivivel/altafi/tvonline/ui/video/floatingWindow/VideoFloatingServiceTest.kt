package com.mivivel.altafi.tvonline.ui.video.floatingWindow

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.WindowManager
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import com.mivivel.altafi.tvonline.ui.video.VideoActivity
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.model.VideoItem
import com.mivivel.altafi.tvonline.ui.video.floatingWindow.view.XConstraintLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWindowManagerImpl

@RunWith(RobolectricTestRunner::class)
class VideoFloatingServiceTest {

    @Test
    fun floatingWindowPlaysAndBackToAppReopensTheVideoFromHome() {
        Screens.pointAppAtServer()
        val app = RuntimeEnvironment.getApplication()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val base = Screens.server.baseUrl()
        val item = VideoItem("Harbor News", base + "live/101.m3u8", "101", base + "media/img/global.png", 0L, true, 0, 0)
        val start = Intent(app, VideoFloatingService::class.java).putExtra(VideoFloatingService.EXTRA_VIDEO_ITEM, item)
        val service = Robolectric.buildService(VideoFloatingService::class.java, start).create().startCommand(0, 1).get()

        val windows = shadowOf(app.getSystemService(Context.WINDOW_SERVICE) as WindowManager) as ShadowWindowManagerImpl
        val window = windows.views.filterIsInstance<XConstraintLayout>().single()
        assertEquals(item.videoUrl, service.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(Screens.idleUntil { service.player.isPlaying })

        window.findViewById<View>(R.id.btnFullScreen)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = listOfNotNull(shadowOf(app).nextStartedActivity, shadowOf(app).nextStartedActivity)
        assertEquals(setOf(MainActivity::class.java.name, VideoActivity::class.java.name), started.map { it.component?.className }.toSet())
        val video = started.single { it.component?.className == VideoActivity::class.java.name }
        assertEquals(
            listOf("101", item.videoUrl, "Harbor News", item.videoImageLink),
            listOf("TV_ID", "TV_URL", "TV_NAME", "TV_ICON_LINK").map { video.getStringExtra(it) }
        )
        assertTrue(shadowOf(service).isStoppedBySelf)
    }
}
