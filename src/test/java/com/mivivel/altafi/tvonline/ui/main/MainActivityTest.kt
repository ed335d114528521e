/*
 * Exercises the home screen: channel rows and banner built from the home data, the search icon,
 * the scroll-driven toolbar and button, the drawer, the network indicator, the back sequence, the
 * notification request and the release of the banner player. Most cases use startHome, which
 * grants POST_NOTIFICATIONS and fills the cache with HomeData.fillCache before MainActivity is
 * built, so no splash is needed. The first case passes through the splash instead. Taps go through
 * HomeData.tap and started, which read the next activity the app asked to start.
 */
package com.mivivel.altafi.tvonline.ui.main

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import android.net.ConnectivityManager
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.material.tabs.TabLayout
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.about.AboutActivity
import com.mivivel.altafi.tvonline.ui.banner.ImageSlider
import com.mivivel.altafi.tvonline.ui.comment.AllCommentActivity
import com.mivivel.altafi.tvonline.ui.main.HomeData.channel
import com.mivivel.altafi.tvonline.ui.main.HomeData.detailsExtras
import com.mivivel.altafi.tvonline.ui.main.HomeData.started
import com.mivivel.altafi.tvonline.ui.main.HomeData.tap
import com.mivivel.altafi.tvonline.ui.more.MoreActivity
import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity
import com.mivivel.altafi.tvonline.ui.search.SearchActivity
import com.mivivel.altafi.tvonline.ui.setting.SettingActivity
import com.mivivel.altafi.tvonline.ui.splash.SplashActivity
import com.mivivel.altafi.tvonline.ui.video.VideoActivity
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** A channel row: its list, its TV_STATE, the channels served for it, where the first one stands, and its "more" entries (positions in the list, a button beside it). */
    private class Row(val list: Int, val state: String, val channels: List<Any>, val firstChannel: Int, val more: List<Int>, val moreButton: Int? = null)

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * The cache is filled before the activity is built because the home screen shows its rows from
     * it. The grant keeps the screen from asking for notifications, which
     * notificationsAreAskedForUntilAllowed relies on.
     */
    private fun startHome(): MainActivity {
        Screens.pointAppAtServer()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        HomeData.fillCache(app.cache)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun homeShowsTheSplashDataAndEachRowOpensItsChannelsAndItsCategory() {
        Screens.pointAppAtServer()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        app.cache.token = "session"
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val main = Robolectric.buildActivity(MainActivity::class.java, Screens.nextScreen()).setup().get()
        val served = HomeData.served()

        assertEquals(served.banner!!.size, main.findViewById<ImageSlider>(R.id.slider)!!.adapter!!.itemCount)
        // In the first three rows a header with its llMore link stands at 0, the first channel at
        // 1 and another more entry at 6. The last three rows have no header: the first channel is
        // at 0, a more entry at 5, and a separate more button sits beside the list.
        for (row in listOf(
            Row(R.id.rvGlobal, "TV_GLOBAL", served.tvGlobal!!, 1, listOf(0, 6)),
            Row(R.id.rvSatellite, "TV_SATELLITE", served.tvSatellite!!, 1, listOf(0, 6)),
            Row(R.id.rvRadio, "TV_RADIO", served.tvRadio!!, 1, listOf(0, 6)),
            Row(R.id.rvInternational, "TV_INTERNATIONAL", served.tvInternational!!, 0, listOf(5), R.id.ivMoreInternational),
            Row(R.id.rvProvincial, "TV_PROVINCIAL", served.tvProvincial!!, 0, listOf(5), R.id.ivMoreProvincial),
            Row(R.id.rvExclusive, "TV_EXCLUSIVE", served.tvExclusive!!, 0, listOf(5), R.id.ivMoreExclusive),
        )) {
            val list = main.findViewById<RecyclerView>(row.list)!!
            assertTrue(list.isShown && list.childCount > 0)
            // tap creates and binds a fresh holder for the position instead of using a laid-out
            // child, so entries past the visible ones can be tapped too.
            val details = tap(list, row.firstChannel)
            assertEquals(VideoDetailsActivity::class.java.name, details?.component?.className)
            // channel reads id, link, name, image and description off the served item through
            // Gson, and detailsExtras reads the five matching extras in the same order, so the
            // lists compare field by field.
            assertEquals(channel(row.channels[0]), detailsExtras(details!!))
            val categories = row.more.map { tap(list, it) } +
                listOfNotNull(row.moreButton?.let { main.findViewById<View>(it)!!.performClick(); started() })
            for (category in categories) {
                assertEquals(MoreActivity::class.java.name, category?.component?.className)
                assertEquals(row.state, category?.getStringExtra("TV_STATE"))
            }
        }
    }

    @Test
    fun bannerCyclesWithItsDotsAndABannerWithAVideoOpensThePlayer() {
        val main = startHome()
        val banners = HomeData.served().banner!!
        val pager = main.findViewById<ViewPager2>(R.id.vpImageSlider)!!
        assertEquals(banners.size, main.findViewById<TabLayout>(R.id.tlImageSlider)!!.tabCount)
        // Reaching page 1 without any input shows that the pager advances on its own.
        assertTrue(Screens.idleUntil { pager.currentItem == 1 })

        fun tapBanner(position: Int): Intent? {
            val adapter = main.findViewById<ImageSlider>(R.id.slider)!!.adapter!!
            // The page is created and bound by hand for any position, with the pager's inner
            // RecyclerView as parent, so banners off screen can be tapped.
            val page = adapter.createViewHolder(pager.getChildAt(0) as RecyclerView, 0)
            adapter.bindViewHolder(page, position)
            page.itemView.findViewById<View>(R.id.ivImageSlider)!!.performClick()
            return started()
        }
        val player = tapBanner(0)
        assertEquals(VideoActivity::class.java.name, player?.component?.className)
        assertEquals(listOf(banners[0].videoId, banners[0].videoUrl, banners[0].title, banners[0].videoImage),
            listOf("TV_ID", "TV_URL", "TV_NAME", "TV_ICON_LINK").map { player!!.getStringExtra(it) })
        // Banner 2 has no videoUrl in the served data, so a tap on it must start nothing.
        assertNull(banners[2].videoUrl)
        assertNull(tapBanner(2))
    }

    @Test
    fun searchIconOpensSearchAndScrollingBringsTheButtonAndTheToolbarWhoseTapScrollsBackUp() {
        val main = startHome()
        main.findViewById<View>(R.id.ivSearch)!!.performClick()
        assertEquals(SearchActivity::class.java.name, started()?.component?.className)

        val page = main.findViewById<NestedScrollView>(R.id.nestedScrollView)!!
        val toolbar = main.findViewById<View>(R.id.toolbar)!!
        val button = main.findViewById<View>(R.id.fabMainActivity)!!
        // The two offsets fall on either side of where the toolbar appears: at 800 only the button
        // shows, and at 1100 the toolbar shows as well.
        page.scrollTo(0, 800)
        assertTrue(button.isShown)
        assertFalse(toolbar.isShown)
        page.scrollTo(0, 1100)
        assertTrue(toolbar.isShown)
        toolbar.performClick()
        // a smooth scroll moves as the page is drawn, frame by frame
        assertTrue(Screens.idleUntil { (page.parent as View).draw(Canvas()).let { page.scrollY == 0 } })
        assertFalse(toolbar.isShown || button.isShown)
    }

    @Test
    fun drawerShowsTheUserFollowsProfileUpdatesAndOpensItsScreens() {
        app.cache.name = "Sara"
        app.cache.phone = "09121234567"
        app.cache.avatar = Screens.server.baseUrl() + "media/img/global.png"
        val main = startHome()
        val name = main.findViewById<TextView>(R.id.tvName)!!
        main.findViewById<View>(R.id.ivMenu)!!.performClick()
        assertTrue(main.binding!!.root.isMenuVisible)
        assertEquals("Sara", name.text.toString())
        assertEquals("09121234567", main.findViewById<TextView>(R.id.tvPhone)!!.text.toString())
        val avatar = main.findViewById<ImageView>(R.id.ivAvatar)!!
        // The avatar is loaded from the server link cached above, so the test idles until it is
        // set as a bitmap.
        assertTrue(Screens.idleUntil { avatar.drawable is BitmapDrawable })

        // The broadcast is limited to the app's package, and the looper is idled so the screen's
        // receiver runs before the name is read.
        main.sendBroadcast(Intent("PROFILE_UPDATE").setPackage(main.packageName).putExtra("NAME", "Sara K."))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Sara K.", name.text.toString())

        for ((item, screen) in listOf(
            R.id.llProfile to ProfileActivity::class.java,
            R.id.llComment to AllCommentActivity::class.java,
            R.id.llSetting to SettingActivity::class.java,
            R.id.llAbout to AboutActivity::class.java,
        )) {
            main.findViewById<View>(item)!!.performClick()
            assertEquals(screen.name, Screens.nextScreen()?.component?.className)
        }
        main.findViewById<View>(R.id.llOtherApps)!!.performClick()
        // Other apps leaves through an ACTION_VIEW intent rather than one of the app's own
        // screens.
        assertEquals(Intent.ACTION_VIEW, started()?.action)
        main.findViewById<View>(R.id.llExit)!!.performClick()
        assertTrue(main.isFinishing)
    }

    @Test
    fun networkIndicatorShowsALostConnectionUntilItComesBack() {
        val main = startHome()
        val indicator = main.findViewById<View>(R.id.ivNetwork)!!
        val looper = shadowOf(Looper.getMainLooper())
        // The indicator shows at start and is gone after six seconds of looper time. A lost
        // network brings it back. After onAvailable it stays shown until another six seconds pass.
        assertTrue(indicator.isShown)
        looper.idleFor(Duration.ofSeconds(6))
        assertFalse(indicator.isShown)

        val connectivity = shadowOf(main.getSystemService(ConnectivityManager::class.java))
        // A Network with id 1 is handed to every registered callback to fake losing and regaining
        // it.
        val network = ShadowNetwork.newInstance(1)
        connectivity.networkCallbacks.forEach { it.onLost(network) }
        looper.idleFor(Duration.ofSeconds(6))
        assertTrue(indicator.isShown)
        connectivity.networkCallbacks.forEach { it.onAvailable(network) }
        looper.idle()
        assertTrue(indicator.isShown)
        looper.idleFor(Duration.ofSeconds(6))
        assertFalse(indicator.isShown)
    }

    @Test
    fun backClosesTheDrawerThenScrollsUpThenLeavesOnASecondPressWithinTwoSeconds() {
        val main = startHome()
        val page = main.findViewById<NestedScrollView>(R.id.nestedScrollView)!!
        main.findViewById<View>(R.id.ivMenu)!!.performClick()
        page.scrollTo(0, 500)

        // Back works in a fixed order. The first press closes the open drawer and leaves the
        // scroll at 500, the second scrolls back to 0, and the third only toasts exitApp. The
        // fourth comes 2100 ms later, past the two-second window, so it counts as a first press
        // and does not finish. The fifth follows at once and finishes.
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.binding!!.root.isMenuVisible)
        assertEquals(500, page.scrollY)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, page.scrollY)
        main.onBackPressedDispatcher.onBackPressed()
        assertEquals(main.getString(R.string.exitApp), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100))
        main.onBackPressedDispatcher.onBackPressed()
        assertFalse(main.isFinishing)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun notificationsAreAskedForUntilAllowed() {
        HomeData.fillCache(app.cache)
        val asking = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Built without the grant, the screen requests POST_NOTIFICATIONS. After startHome grants
        // it, a new screen requests nothing.
        assertEquals(listOf(POST_NOTIFICATIONS), shadowOf(asking).lastRequestedPermission?.requestedPermissions?.toList())
        assertNull(shadowOf(startHome()).lastRequestedPermission)
    }

    @Test
    fun leavingTheHomeScreenReleasesTheBannerPlayer() {
        HomeData.fillCache(app.cache)
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        var released = false
        // A player with a release listener is set on the slider's adapter, so destroying the
        // activity must release it through the adapter.
        home.get().findViewById<ImageSlider>(R.id.slider)!!.adapter!!.player = ExoPlayer.Builder(app).build().apply {
            addAnalyticsListener(object : AnalyticsListener {
                override fun onPlayerReleased(eventTime: AnalyticsListener.EventTime) {
                    released = true
                }
            })
        }
        home.destroy()
        // The flag is waited on rather than read at once, since the release event may arrive after
        // destroy returns.
        assertTrue(Screens.idleUntil { released })
    }
}
