/*
 * Reaches the satellite screen from the home screen's satellite icon, over a cache filled from
 * HomeData, and builds the screen from the intent that click started. The satellite and
 * international rows are each checked for a shown list, and for a first item that opens details
 * with that row's first channel. Each row's more button must open the category screen with the
 * row's TV_STATE. Other tests cover hiding a row whose cached list is empty, and back scrolling to
 * the top before it leaves.
 */
package com.mivivel.altafi.tvonline.ui.all.satellite

import android.Manifest.permission.POST_NOTIFICATIONS
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.main.HomeData
import com.mivivel.altafi.tvonline.ui.main.HomeData.channel
import com.mivivel.altafi.tvonline.ui.main.HomeData.detailsExtras
import com.mivivel.altafi.tvonline.ui.main.HomeData.started
import com.mivivel.altafi.tvonline.ui.main.HomeData.tap
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import com.mivivel.altafi.tvonline.ui.more.MoreActivity
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AllSatelliteActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** A row: its list, its "more" button, its TV_STATE and the channels served for it. */
    private class Row(val list: Int, val more: Int, val state: String, val channels: List<Any>)

    /** Fills the cache, runs [changeCache], and opens the screen from the home screen's satellite icon. */
    private fun openFromHome(changeCache: () -> Unit = {}): AllSatelliteActivity {
        Screens.pointAppAtServer()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // Filling comes first and changeCache second, so a test only has to replace the one key it
        // cares about.
        HomeData.fillCache(app.cache)
        changeCache()
        // The click records a started intent instead of opening anything. started() hands it back
        // so the screen can be built with whatever extras home added.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(R.id.ivSatellite)!!.performClick()
        val intent = started()
        assertEquals(AllSatelliteActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(AllSatelliteActivity::class.java, intent).setup().get()
    }

    @Test
    fun homeSatelliteIconOpensTheTwoRowsWhoseChannelsAndMoreButtonsOpenTheirScreens() {
        val satellite = openFromHome()
        val served = HomeData.served()
        assertEquals(satellite.getString(R.string.satellite_tv), HomeData.texts(satellite.findViewById(R.id.toolbar)!!).first())
        // Both rows are checked on one activity. For each row, the first item's tap and then the
        // more button's click are read as separate started intents.
        for (row in listOf(
            Row(R.id.rvSatellite, R.id.ivMoreSatellite, "TV_SATELLITE", served.tvSatellite!!),
            Row(R.id.rvInternational, R.id.ivMoreInternational, "TV_INTERNATIONAL", served.tvInternational!!),
        )) {
            val list = satellite.findViewById<RecyclerView>(row.list)!!
            assertTrue(list.isShown && list.childCount > 0)
            val details = tap(list, 0)
            assertEquals(VideoDetailsActivity::class.java.name, details?.component?.className)
            // The first served channel of the row, in HomeData's channel form, must equal the
            // extras the details intent carries.
            assertEquals(channel(row.channels[0]), detailsExtras(details!!))
            satellite.findViewById<View>(row.more)!!.performClick()
            val category = started()
            assertEquals(MoreActivity::class.java.name, category?.component?.className)
            assertEquals(row.state, category?.getStringExtra("TV_STATE"))
        }
    }

    @Test
    fun aRowWithNoCachedChannelsIsHidden() {
        // An empty JSON array stored under the international key gives that row no channels. Its
        // container is hidden while the satellite row stays shown.
        val satellite = openFromHome { app.cache.prefs.putString(app.cache.tvInternationalItemKey, "[]") }
        assertFalse(satellite.findViewById<View>(R.id.clInternational)!!.isShown)
        assertTrue(satellite.findViewById<View>(R.id.clSatellite)!!.isShown)
    }

    @Test
    fun backFirstScrollsToTheTopThenLeaves() {
        val satellite = openFromHome()
        val page = satellite.findViewById<NestedScrollView>(R.id.nestedScrollView)!!
        // Scrolled 300 pixels down, back first returns the page to the top and leaves the activity
        // open. Only a second press, made at the top, finishes it.
        page.scrollTo(0, 300)
        satellite.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, page.scrollY)
        assertFalse(satellite.isFinishing)
        satellite.onBackPressedDispatcher.onBackPressed()
        assertTrue(satellite.isFinishing)
    }
}
