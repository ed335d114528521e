/*
 * Runs the home screen as the splash opens it and checks the banner slider. It must advance by
 * itself and wrap back to the first page. A tap on a page's play button must play that banner's
 * stream inside the page, swap the image for the video view and keep the slider still while the
 * video plays.
 */
package com.mivivel.altafi.tvonline.ui.banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import com.mivivel.altafi.tvonline.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageSliderTest {

    @Test
    fun bannerPlayButtonPlaysInlineAndHoldsTheSlider() {
        Screens.pointAppAtServer()
        (RuntimeEnvironment.getApplication() as App).cache.token = "session"
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The splash runs first, and the intent it starts is handed to MainActivity, so the home
        // screen shows what the splash loaded.
        val main = Robolectric.buildActivity(MainActivity::class.java, Screens.nextScreen()).setup().get()
        val slider = main.findViewById<ImageSlider>(R.id.slider)!!
        val pages = main.findViewById<ViewPager2>(R.id.vpImageSlider)!!
        assertTrue("the slider moves on by itself and wraps", Screens.idleUntil { pages.currentItem == 2 })
        assertTrue(Screens.idleUntil { pages.currentItem == 0 })
        // ViewPager2 draws its pages with an internal RecyclerView at child 0, so the first page's
        // view is taken from that list's holder at adapter position 0.
        val page = (pages.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0)!!.itemView

        page.findViewById<View>(R.id.ivImagePlayer)!!.performClick()

        val player = slider.adapter!!.player!!
        assertEquals(Screens.server.baseUrl() + "live/101.m3u8", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(player.playWhenReady)
        assertTrue(page.findViewById<View>(R.id.videoPlayer)!!.isShown)
        assertFalse(page.findViewById<View>(R.id.ivImageSlider)!!.isShown)
        // The result of idleUntil is asserted false, so the page must stay at 0 for the whole
        // wait.
        assertFalse("the slider holds while the video plays", Screens.idleUntil { pages.currentItem != 0 })
        assertTrue(player.isPlaying)
    }
}
