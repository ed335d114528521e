/*
 * Fills in NewCommentActivity as a logged-in user and presses send. A valid comment goes out with
 * its trimmed text, its rating and the cached name; an alert then shows the server's answer and
 * the screen closes later. Blank text is refused with the fill_comment alert, and an error answer
 * from the server is alerted as its message. An unreachable server gives the send_comment_error
 * alert.
 */
package com.mivivel.altafi.tvonline.ui.comment

import android.content.Intent
import android.view.View
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonParser
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.Shown
import com.willy.ratingbar.ScaleRatingBar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class NewCommentActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /** Opens the screen as the comment list's button does, for a user logged in with [phone], and writes [text]. */
    private fun write(tvId: String, phone: String, text: String): NewCommentActivity {
        app.cache.phone = phone
        // The shown name is built from the last four digits of the phone, e.g. 09121110010 gives
        // "Viewer 0010".
        app.cache.name = "Viewer " + phone.takeLast(4)
        val screen = Robolectric.buildActivity(NewCommentActivity::class.java, Intent(app, NewCommentActivity::class.java).putExtra("TV_ID", tvId)).setup().get()
        screen.findViewById<TextInputLayout>(R.id.etComment)!!.editText!!.setText(text)
        return screen
    }

    @Test
    fun sendsTextAndRatingAlertsTheAnswerAndCloses() {
        Screens.pointAppAtServer()
        val screen = write("302", "09121110010", "  Clear sound  ")
        assertTrue(Shown.texts(screen.window.decorView).contains("Viewer 0010"))
        screen.findViewById<ScaleRatingBar>(R.id.ratingComment)!!.rating = 3f
        screen.findViewById<View>(R.id.btnSend)!!.performClick()

        assertTrue(Screens.idleUntil { Shown.alert(screen) == "Your comment was saved" })
        // The screen is not yet finishing when the alert appears; it must close only later, within
        // the next wait.
        assertFalse(screen.isFinishing)
        assertTrue(Screens.idleUntil { screen.isFinishing })
        // The server is asked back for channel 302's comments. Exactly one must be stored, with
        // the padding of "  Clear sound  " trimmed and the rating 3f stored as "3.0".
        val saved = JsonParser.parseString(URL(Screens.server.baseUrl() + "comments?episodeId=302").readText()).asJsonArray.single().asJsonObject
        assertEquals("Clear sound", saved["comment"].asString)
        assertEquals("3.0", saved["rating"].asString)
        assertEquals("Viewer 0010", saved["name"].asString)
    }

    @Test
    fun blankTextIsRefusedAndTheServersErrorIsAlerted() {
        Screens.pointAppAtServer()
        val blank = write("303", "09121110011", "   ")
        blank.findViewById<View>(R.id.btnSend)!!.performClick()
        assertEquals(blank.getString(R.string.fill_comment), Shown.alert(blank))

        val unknownChannel = write("999", "09121110011", "Hello")
        unknownChannel.findViewById<View>(R.id.btnSend)!!.performClick()
        assertTrue(Screens.idleUntil { Shown.alert(unknownChannel) == "Unknown channel" })
        // An empty list for this user shows that neither the blank nor the refused send was
        // stored.
        assertEquals("[]", URL(Screens.server.baseUrl() + "comments/mine?token=09121110011").readText())
    }

    @Test
    fun unreachableServerAlertsThatTheCommentWasNotSent() {
        Screens.pointAppAtNoServer()
        val screen = write("304", "09121110012", "Hello")
        screen.findViewById<View>(R.id.btnSend)!!.performClick()

        assertTrue(Screens.idleUntil { Shown.alert(screen) == screen.getString(R.string.send_comment_error) })
    }
}
