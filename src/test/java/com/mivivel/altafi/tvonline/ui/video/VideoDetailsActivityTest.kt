package com.mivivel.altafi.tvonline.ui.video

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.comment.CommentActivity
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
class VideoDetailsActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The details of channel 101 as a home row sends them. */
    private fun open(): VideoDetailsActivity {
        Screens.pointAppAtServer()
        val base = Screens.server.baseUrl()
        val intent = Intent(app, VideoDetailsActivity::class.java)
            .putExtra("TV_ID", "101").putExtra("TV_URL", base + "live/101.m3u8").putExtra("TV_NAME", "Harbor News")
            .putExtra("TV_ICON_LINK", base + "media/img/global.png").putExtra("DESC", "Round-the-clock news")
        return Robolectric.buildActivity(VideoDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheChannelAndPlayOpensThePlayer() {
        val details = open()
        assertEquals("Harbor News", details.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals("Round-the-clock news", details.findViewById<TextView>(R.id.tvDescription)!!.text.toString())
        assertTrue(Screens.idleUntil { details.findViewById<ImageView>(R.id.ivAvatar)!!.drawable != null })

        details.findViewById<View>(R.id.fabPlay)!!.performClick()

        val play = Screens.nextScreen()!!
        assertEquals(VideoActivity::class.java.name, play.component?.className)
        val base = Screens.server.baseUrl()
        assertEquals(
            listOf("101", base + "live/101.m3u8", "Harbor News", base + "media/img/global.png"),
            listOf("TV_ID", "TV_URL", "TV_NAME", "TV_ICON_LINK").map { play.getStringExtra(it) }
        )
    }

    @Test
    fun moreMenuOpensTheComments() {
        val details = open()
        details.findViewById<View>(R.id.ivMore)!!.performClick()

        val popup = shadowOf(app).latestPopupWindow.contentView
        val comments = popup.findText(details.getString(R.string.comments))!!
        comments.performClick()

        val next = shadowOf(app).nextStartedActivity
        assertEquals(CommentActivity::class.java.name, next.component?.className)
        assertEquals("101", next.getStringExtra("TV_ID"))
        assertEquals("Harbor News", next.getStringExtra("TV_NAME"))
    }

    @Test
    fun backScrollsToTheTopBeforeClosing() {
        val details = open()
        details.findViewById<NestedScrollView>(R.id.nestedScrollView)!!.scrollTo(0, 200)

        details.onBackPressedDispatcher.onBackPressed()
        assertFalse(details.isFinishing)
        assertEquals(0, details.findViewById<NestedScrollView>(R.id.nestedScrollView)!!.scrollY)

        details.onBackPressedDispatcher.onBackPressed()
        assertTrue(details.isFinishing)
    }

    private fun View.findText(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findText(text) }
        else -> null
    }
}
