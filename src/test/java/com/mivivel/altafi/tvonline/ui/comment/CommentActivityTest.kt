/*
 * Drives CommentActivity with the intent a channel screen sends. The list must show the channel's
 * comments under a title with its name and keep each row's rating fixed. A tap on a comment must
 * toast its text, a pull-to-refresh must reload the list, and the add button must open
 * NewCommentActivity for the same channel. A second case points the app at no server and expects
 * the error snackbar with a retry action. Comments are seeded through Shown.post before the screen
 * loads or reloads.
 */
package com.mivivel.altafi.tvonline.ui.comment

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.Shown
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CommentActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** The intent the channel screens start this one with. */
    private fun commentsOf(id: String, name: String) = Intent(app, CommentActivity::class.java)
        .putExtra("TV_ID", id).putExtra("TV_NAME", name).putExtra("TV_ICON_LINK", Screens.server.baseUrl() + "media/img/satellite.png")

    @Test
    fun listsTheChannelsCommentsReloadsOnPullAndOpensNewComment() {
        Screens.pointAppAtServer()
        Shown.post("comments/send", "token=202&episodeId=09121110001&comment=4.0&parentId=Sharp+picture")
        val screen = Robolectric.buildActivity(CommentActivity::class.java, commentsOf("202", "Polar Drama")).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvComment)!!

        assertTrue(Screens.idleUntil { list.childCount == 1 })
        val texts = Shown.texts(screen.window.decorView)
        assertTrue(texts.containsAll(listOf("Comments on Polar Drama", "Viewer 0001", "Sharp picture")))
        val row = list.getChildAt(0)
        val stars = row.findViewById<ScaleRatingBar>(R.id.ratingComment)!!
        // A row shows the saved rating: a touch on its first star leaves it as it is.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The 4 comes from the 4.0 sent in the seeded post. The touch at (1,1) lands on the first
        // star and would have set 1 if the row's bar took input.
        assertEquals(4f, stars.rating)
        row.findViewById<TextView>(R.id.tvComment)!!.performClick()
        assertEquals("Sharp picture", ShadowToast.getTextOfLatestToast())

        // Posted after the first load, so this comment only shows once the refresh reloads the
        // list. The wait for two rows fails if the pull does nothing.
        Shown.post("comments/send", "token=202&episodeId=09121110002&comment=2.0&parentId=Too+dark")
        val refresh = screen.findViewById<SwipeRefreshLayout>(R.id.srComment)!!
        // What a pull does once it is let go: the layout calls its refresh listener.
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(Screens.idleUntil { list.childCount == 2 })

        screen.findViewById<View>(R.id.fabAdd)!!.performClick()
        val next = Screens.nextScreen()!!
        assertEquals(NewCommentActivity::class.java.name, next.component?.className)
        assertEquals("202", next.getStringExtra("TV_ID"))
    }

    @Test
    fun unreachableServerShowsTheRetrySnackbar() {
        Screens.pointAppAtNoServer()
        val screen = Robolectric.buildActivity(CommentActivity::class.java, commentsOf("203", "Coral Music")).setup().get()

        val root = screen.window.decorView
        // The snackbar is added to the decor view only after the failed load, so the test idles
        // until its text view exists.
        assertTrue(Screens.idleUntil { root.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null })
        assertEquals(screen.getString(R.string.server_error), root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        assertEquals(screen.getString(R.string.retry_button), root.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.text.toString())
    }
}
