/*
 * Checks the about screen's text and its three buttons, reading each intent a button started from
 * the application's shadow. The first test registers a mail activity with a mailto filter so the
 * email intent resolves. The second test registers nothing and expects toasts instead.
 */
package com.mivivel.altafi.tvonline.ui.about

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import com.mivivel.altafi.tvonline.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aboutShowsItsTextAndOpensMailWebsiteAndRepository() {
        val mail = ComponentName("mail.app", "mail.app.Compose")
        // A fake mail app with an ACTION_SENDTO filter for the mailto scheme, in the default
        // category, so the email button's intent finds an activity.
        shadowOf(app.packageManager).apply {
            addActivityIfNotPresent(mail)
            addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataScheme("mailto")
            })
        }
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        assertEquals(about.getString(R.string.app_about), about.binding!!.tvMain.text.toString())

        about.binding!!.btnEmail.performClick()
        val email = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertEquals("mailto:", email.dataString)
        // The recipient travels in EXTRA_EMAIL as a one-element array, while the data is only the
        // bare "mailto:" scheme.
        assertEquals(listOf("developer@mail.example"), email.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

        about.binding!!.btnWebSite.performClick()
        assertEquals("https://developer.example/", shadowOf(app).nextStartedActivity.dataString)
        about.binding!!.btnGithub.performClick()
        val repository = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, repository.action)
        assertEquals("https://github.com/sample-dev", repository.dataString)
    }

    @Test
    fun withNoAppForTheIntentAToastSaysSo() {
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        about.binding!!.btnEmail.performClick()
        // With no mail app registered, the email button starts nothing and shows its own toast.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(app.getString(R.string.action_view_email_not_found), ShadowToast.getTextOfLatestToast())

        // From here Robolectric checks that a started activity resolves. The website button's view
        // intent then finds no browser, and the browser toast is expected.
        shadowOf(app).checkActivities(true)
        about.binding!!.btnWebSite.performClick()
        assertEquals(app.getString(R.string.action_view_browser_not_found), ShadowToast.getTextOfLatestToast())
    }
}
