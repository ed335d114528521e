/*
 * Tests SearchActivity, where tapping the toolbar opens a query field and typing into it runs a
 * paged search whose matches fill rvTv; when nothing matches, or there is no connection, a Lottie
 * animation takes the list's place. Expected results come straight from the stub server's search
 * endpoint with limit 100, so all matches arrive in one request. showsAnimation compares
 * compositions by identity, so the view must hold the same instance the factory returns for that
 * raw resource. The back-arrow test walks the toolbar's three states in order: cleared query,
 * closed field, finished activity.
 */
package com.mivivel.altafi.tvonline.ui.search

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.google.gson.Gson
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.domain.model.MovieResponse
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    private fun open() = Robolectric.buildActivity(SearchActivity::class.java).setup().get()

    /** Taps the toolbar, which opens its search field, and types [query] into it. */
    private fun search(activity: SearchActivity, query: String): EditText {
        activity.findViewById<View>(R.id.toolbar)!!.performClick()
        // No submit key is pressed: setting the text is all the helper does, so the results that
        // follow are started by the text change.
        return activity.findViewById<EditText>(R.id.etQuery)!!.apply { setText(query) }
    }

    /** Waits until the empty-state animation shows [raw]'s composition in place of the list. */
    private fun showsAnimation(activity: SearchActivity, raw: Int): Boolean {
        val lottie = activity.findViewById<LottieAnimationView>(R.id.lottie)!!
        // The composition the view should be showing for [raw], loaded synchronously from the
        // resource.
        val expected = LottieCompositionFactory.fromRawResSync(activity, raw).value
        return Screens.idleUntil {
            lottie.visibility == View.VISIBLE && activity.findViewById<View>(R.id.rvTv)!!.visibility == View.GONE &&
                lottie.composition === expected
        }
    }

    @Test
    fun queryListsTheServersMatchesAndOneOpensItsDetails() {
        Screens.pointAppAtServer()
        val activity = open()
        val query = search(activity, "News")
        // Opening the field makes it visible and gives it focus.
        assertEquals(View.VISIBLE, query.visibility)
        assertTrue(query.hasFocus())

        val served = Gson().fromJson(URL(Screens.server.baseUrl() + "tv/search?search=News&page=1&limit=100").readText(), Array<MovieResponse>::class.java).toList()
        // More than 5 matches keeps the comparison from passing on a trivially small result.
        assertTrue(served.size > 5)
        // The adapter must hold exactly as many items as the server matched, in the same order.
        assertTrue(Screens.idleUntil { activity.moreTvAdapter.itemCount == served.size })
        assertEquals(served, activity.moreTvAdapter.snapshot().items)
        val rv = activity.findViewById<RecyclerView>(R.id.rvTv)!!
        assertEquals(View.VISIBLE, rv.visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.lottie)!!.visibility)
        rv.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.cvRoot)!!.performClick()

        val details = Screens.nextScreen()!!
        assertEquals(VideoDetailsActivity::class.java.name, details.component?.className)
        assertEquals(served[0].id, details.getStringExtra("TV_ID"))
        assertEquals(served[0].link, details.getStringExtra("TV_URL"))
        assertEquals(served[0].name, details.getStringExtra("TV_NAME"))
        assertEquals(served[0].imageLink, details.getStringExtra("TV_ICON_LINK"))
        assertEquals(served[0].description, details.getStringExtra("DESC"))
    }

    @Test
    fun queryWithoutMatchesShowsTheSearchEmptyAnimation() {
        Screens.pointAppAtServer()
        val activity = open()
        search(activity, "News")
        // The first query must fill the list, so the empty state below replaces a filled list
        // instead of showing from the start.
        assertTrue(Screens.idleUntil { activity.moreTvAdapter.itemCount > 0 })

        search(activity, "no such channel")
        assertTrue(showsAnimation(activity, R.raw.search_empty))
    }

    @Test
    fun withoutConnectionAQueryShowsTheConnectionErrorAnimation() {
        Screens.pointAppAtNoServer()
        // A null active network makes the connectivity check report no connection, on top of there
        // being no server.
        val cm = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(null)
        val activity = open()
        search(activity, "News")
        assertTrue(showsAnimation(activity, R.raw.connection_error))
    }

    @Test
    fun backArrowInTheSearchFieldClearsTheQueryThenClosesTheField() {
        Screens.pointAppAtServer()
        val activity = open()
        val toolbar = activity.findViewById<ViewGroup>(R.id.toolbar)!!
        val titles = ArrayList<View>()
        toolbar.findViewsWithText(titles, activity.getString(R.string.search), View.FIND_VIEWS_WITH_TEXT)
        // The parent of the title view is taken as the row that hides while the search field is
        // open.
        val titleRow = titles.single().parent as View
        val query = search(activity, "News")
        assertEquals(View.GONE, titleRow.visibility)

        // The toolbar's first child is used as the back arrow.
        val back = toolbar.getChildAt(0)
        // The first press only empties the query; the field stays open.
        back.performClick()
        assertEquals("", query.text.toString())
        // The second press closes the field and brings the title row back.
        back.performClick()
        assertTrue(Screens.idleUntil { (query.parent as View).visibility != View.VISIBLE })
        assertEquals(View.VISIBLE, titleRow.visibility)
        // The third press, with the field closed, finishes the activity.
        back.performClick()
        assertTrue(activity.isFinishing)
    }
}
