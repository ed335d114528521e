/*
 * Reaches the Iran screen as a user would. The home screen is built over a cache filled from
 * HomeData, its Iran icon is clicked, and the started intent is used to build the screen. Each of
 * the four rows is checked for a shown list, and for a first item that opens details with that
 * row's first channel. Each row's more button must open the category screen with the row's
 * TV_STATE. Other tests check that a row with an empty cached list is hidden, and that back
 * scrolls to the top before it closes the screen.
 */
package com.mivivel.altafi.tvonline.ui.all.iran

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
class AllIranActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** A row: its list, its "more" button, its TV_STATE and the channels served for it. */
    private class Row(val list: Int, val more: Int, val state: String, val channels: List<Any>)

    /** Fills the cache, runs [changeCache], and opens the screen from the home screen's Iran icon. */
    private fun openFromHome(changeCache: () -> Unit = {}): AllIranActivity {
        Screens.pointAppAtServer()
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        // The cache is filled before changeCache runs, so a test can overwrite one key of an
        // otherwise full cache.
        HomeData.fillCache(app.cache)
        changeCache()
        // Clicking the icon only records a started intent. started() returns it, and the screen is
        // built from that same intent, so any extras the home screen put on it reach the screen.
        Robolectric.buildActivity(MainActivity::class.java).setup().get().findViewById<View>(R.id.ivIran)!!.performClick()
        val intent = started()
        assertEquals(AllIranActivity::class.java.name, intent?.component?.className)
        return Robolectric.buildActivity(AllIranActivity::class.java, intent).setup().get()
    }

    @Test
    fun homeIranIconOpensTheFourRowsWhoseChannelsAndMoreButtonsOpenTheirScreens() {
        val iran = openFromHome()
        val served = HomeData.served()
        assertEquals(iran.getString(R.string.iran_tv), HomeData.texts(iran.findViewById(R.id.toolbar)!!).first())
        // All four rows are checked on the same activity. Each check taps the row's first item and
        // then its more button, reading the intent that each click started.
        for (row in listOf(
            Row(R.id.rvGlobal, R.id.ivMoreGlobal, "TV_GLOBAL", served.tvGlobal!!),
            Row(R.id.rvRadio, R.id.ivMoreRadio, "TV_RADIO", served.tvRadio!!),
            Row(R.id.rvProvincial, R.id.ivMoreProvincial, "TV_PROVINCIAL", served.tvProvincial!!),
            Row(R.id.rvExclusive, R.id.ivMoreExclusive, "TV_EXCLUSIVE", served.tvExclusive!!),
        )) {
            val list = iran.findViewById<RecyclerView>(row.list)!!
            assertTrue(list.isShown && list.childCount > 0)
            val details = tap(list, 0)
            assertEquals(VideoDetailsActivity::class.java.name, details?.component?.className)
            // The details intent's extras must match the first channel served for that row, with
            // both sides put into the same form by HomeData's channel and detailsExtras.
            assertEquals(channel(row.channels[0]), detailsExtras(details!!))
            iran.findViewById<View>(row.more)!!.performClick()
            val category = started()
            assertEquals(MoreActivity::class.java.name, category?.component?.className)
            assertEquals(row.state, category?.getStringExtra("TV_STATE"))
        }
    }

    @Test
    fun aRowWithNoCachedChannelsIsHidden() {
        // An empty JSON array under the radio key leaves that row with no channels. Its whole
        // container is then hidden, while the global row stays shown.
        val iran = openFromHome { app.cache.prefs.putString(app.cache.tvRadioItemKey, "[]") }
        assertFalse(iran.findViewById<View>(R.id.clRadio)!!.isShown)
        assertTrue(iran.findViewById<View>(R.id.clGlobal)!!.isShown)
    }

    @Test
    fun backFirstScrollsToTheTopThenLeaves() {
        val iran = openFromHome()
        val page = iran.findViewById<NestedScrollView>(R.id.nestedScrollView)!!
        // After a scroll of 300 pixels, the first back press only returns the page to the top. The
        // second press, made at the top, finishes the activity.
        page.scrollTo(0, 300)
        iran.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, page.scrollY)
        assertFalse(iran.isFinishing)
        iran.onBackPressedDispatcher.onBackPressed()
        assertTrue(iran.isFinishing)
    }
}
