/*
 * Drives MoreActivity under Robolectric with a category passed in the TV_STATE extra, and checks
 * its paged channel list against what the stub server returns for the same query. Most tests route
 * the app through a local HTTP front built by pointAppAtServerFailingOnce, which forwards every
 * request to the stubs except the first one whose URL matches a given fragment, so exactly one
 * page load fails and the retry, error and refresh paths can be watched. Loads are asynchronous,
 * so every check on the list waits through Screens.idleUntil. For TV_GLOBAL the first page holds 5
 * items and the whole list 6, which is where the counts below come from.
 */
package com.mivivel.altafi.tvonline.ui.more

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.domain.model.MovieResponse
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetSocketAddress
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class MoreActivityTest {

    /**
     * The category travels as a string extra under the "TV_STATE" key, the same key every test
     * here uses to choose the list.
     */
    private fun moreIntent(state: String) =
        Intent(RuntimeEnvironment.getApplication(), MoreActivity::class.java).putExtra("TV_STATE", state)

    /**
     * setup() takes the activity through create, start, resume and visible, so its first page
     * request is already under way when the helper returns.
     */
    private fun open(state: String) = Robolectric.buildActivity(MoreActivity::class.java, moreIntent(state)).setup().get()

    /** Points the app at a front of the stubs/ server that answers the first request whose URL holds [failing] with a broken body and [status]. */
    private fun pointAppAtServerFailingOnce(failing: String, status: Int = 200) {
        // Captured by the handler below and flipped once, so only the first matching request is
        // broken and every later one, including the retry of that same page, passes through.
        var failed = false
        // Port 0 lets the OS choose a free port, which is read back from front.address when the
        // base URL is published.
        val front = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        front.createContext("/") { exchange ->
            val path = exchange.requestURI.toString()
            // Matching is a plain substring test on path plus query: with failing = "page=2", a
            // request for tv/page?query=TV_GLOBAL&page=2&limit=5 fails and page 1 does not.
            val fails = !failed && failing in path
            // A lone "{" is unterminated JSON, so the reply cannot be parsed even when it is sent
            // with status 200.
            val body = if (fails) "{".toByteArray().also { failed = true }
            else URL(Screens.server.baseUrl().substringBefore("/tvonline/") + path).readBytes()
            // The content length must equal the body size; only the broken reply takes the
            // caller's status.
            exchange.sendResponseHeaders(if (fails) status else 200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        front.start()
        // Must run before the activity is built, so that its first request already goes through
        // the front.
        System.setProperty("tvonline.baseUrl", "http://127.0.0.1:${front.address.port}/tvonline/v1/")
    }

    @Test
    fun categoryListsItsChannelsPageByPageAndOneOpensItsDetails() {
        Screens.pointAppAtServer()
        // Only create() runs here, so the loading state is visible before the lifecycle goes on:
        // shimmer shown, list hidden.
        val controller = Robolectric.buildActivity(MoreActivity::class.java, moreIntent("TV_RADIO")).create()
        val more = controller.get()
        val shimmer = more.findViewById<View>(R.id.rvShimmer)!!
        val rv = more.findViewById<RecyclerView>(R.id.rvTv)!!
        assertEquals(View.VISIBLE, shimmer.visibility)
        assertEquals(View.GONE, rv.visibility)
        // The remaining lifecycle steps are run by hand because setup() was not used.
        controller.start().postCreate(null).resume().visible()
        val titles = ArrayList<View>()
        // Exactly one toolbar view must carry the radio_tv title, showing that the category set
        // the screen title.
        more.findViewById<View>(R.id.toolbar)!!.findViewsWithText(titles, more.getString(R.string.radio_tv), View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, titles.size)

        // Pages 1 and 2 are fetched straight from the stubs with the same query and limit, giving
        // the expected items in order.
        val served = (1..2).flatMap { page ->
            val json = URL(Screens.server.baseUrl() + "tv/page?query=TV_RADIO&page=$page&limit=5").readText()
            Gson().fromJson(json, Array<MovieResponse>::class.java).toList()
        }
        // Waiting on count and visibility together ensures loading has finished and the list has
        // replaced the shimmer.
        assertTrue(Screens.idleUntil { more.moreTvAdapter.itemCount == served.size && rv.visibility == View.VISIBLE })
        // snapshot().items holds the loaded items in adapter order, so this compares each
        // MovieResponse with the served one at the same position.
        assertEquals(served, more.moreTvAdapter.snapshot().items)
        assertEquals(View.GONE, shimmer.visibility)
        val row = rv.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(served[0].name, row.findViewById<TextView>(R.id.tvTv)!!.text.toString())
        // A click on the card root opens the details screen for that item.
        row.findViewById<View>(R.id.cvRoot)!!.performClick()

        val details = Screens.nextScreen()!!
        assertEquals(VideoDetailsActivity::class.java.name, details.component?.className)
        // Each extra must carry the matching field of the first served item.
        assertEquals(served[0].id, details.getStringExtra("TV_ID"))
        assertEquals(served[0].link, details.getStringExtra("TV_URL"))
        assertEquals(served[0].name, details.getStringExtra("TV_NAME"))
        assertEquals(served[0].imageLink, details.getStringExtra("TV_ICON_LINK"))
        assertEquals(served[0].description, details.getStringExtra("DESC"))
    }

    @Test
    fun footerRetryLoadsThePageThatFailed() {
        pointAppAtServerFailingOnce("page=2")
        val more = open("TV_GLOBAL")
        val rv = more.findViewById<RecyclerView>(R.id.rvTv)!!
        // 5 items means page 1 arrived and the broken page 2 added nothing.
        assertTrue(Screens.idleUntil { rv.visibility == View.VISIBLE && more.moreTvAdapter.itemCount == 5 })
        // Position 5 lies past the last item, so scrolling there brings the load-state footer into
        // view.
        rv.scrollToPosition(5)
        assertTrue(Screens.idleUntil { rv.findViewById<View>(R.id.btnRetryLoadState)?.visibility == View.VISIBLE })

        rv.findViewById<View>(R.id.btnRetryLoadState)!!.performClick()
        // One more item, 5 + 1 = 6, shows the retry fetched page 2 rather than some other page.
        assertTrue(Screens.idleUntil { more.moreTvAdapter.itemCount == 6 })
    }

    @Test
    fun aPageTheServerAnswersWithAnErrorStatusIsOfferedForRetryAndNotSkipped() {
        // Same failure as above but with status 500, so the error comes from the HTTP status and
        // not only from the body.
        pointAppAtServerFailingOnce("page=2", 500)
        val more = open("TV_GLOBAL")
        val rv = more.findViewById<RecyclerView>(R.id.rvTv)!!
        assertTrue(Screens.idleUntil { rv.visibility == View.VISIBLE && more.moreTvAdapter.itemCount == 5 })
        rv.scrollToPosition(5)
        assertTrue(Screens.idleUntil { rv.findViewById<View>(R.id.btnRetryLoadState)?.visibility == View.VISIBLE })
        // The count stays at 5: the failed page was neither added nor skipped in favour of a later
        // one.
        assertEquals(5, more.moreTvAdapter.itemCount)
    }

    @Test
    fun failedFirstLoadOffersARetrySnackbarThatLoadsTheList() {
        // With page 1 broken there are no items at all, so the failure shows as a snackbar instead
        // of a list footer.
        pointAppAtServerFailingOnce("page=1")
        val more = open("TV_SATELLITE")
        val root = more.window.decorView
        assertTrue(Screens.idleUntil { root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null })
        assertEquals(more.getString(R.string.server_error), root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())

        root.findViewById<View>(com.google.android.material.R.id.snackbar_action)!!.performClick()
        // The snackbar action reloads from page 1, which now passes through, and both pages
        // arrive.
        assertTrue(Screens.idleUntil { more.moreTvAdapter.itemCount == 6 })
    }

    @Test
    fun refreshingTheListLoadsItAgain() {
        // Page 2 fails once, so the list stops at 5 until it is refreshed.
        pointAppAtServerFailingOnce("page=2")
        val more = open("TV_GLOBAL")
        assertTrue(Screens.idleUntil { more.moreTvAdapter.itemCount == 5 })

        // refresh() starts again from page 1; page 2 now passes through, giving 6.
        more.moreTvAdapter.refresh()
        assertTrue(Screens.idleUntil { more.moreTvAdapter.itemCount == 6 })
    }

    @Test
    fun backScrollsAMovedListToTheTopBeforeClosing() {
        Screens.pointAppAtServer()
        val more = open("TV_PROVINCIAL")
        val rv = more.findViewById<RecyclerView>(R.id.rvTv)!!
        assertTrue(Screens.idleUntil { rv.visibility == View.VISIBLE && more.moreTvAdapter.itemCount == 6 })
        // 300 px down moves the scroll offset away from 0, which is what makes the first back
        // press act differently.
        rv.scrollBy(0, 300)

        // The first back press is consumed: the activity stays open and the list scrolls back to
        // the top.
        more.onBackPressedDispatcher.onBackPressed()
        assertFalse(more.isFinishing)
        assertTrue(Screens.idleUntil { rv.computeVerticalScrollOffset() == 0 })
        // With the offset at 0 a second press finishes the activity.
        more.onBackPressedDispatcher.onBackPressed()
        assertTrue(more.isFinishing)
    }
}
