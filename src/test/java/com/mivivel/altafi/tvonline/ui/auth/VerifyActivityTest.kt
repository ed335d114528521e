/*
 * Opens the verify screen with a phone number in its PHONE extra. Most tests run against the stub
 * server and wait until the screen holds the code the server answered. The code then arrives
 * either by typing or in an SMS Retriever broadcast. A right code opens home and stores a token,
 * while a wrong or empty code shows an alert, found by walking the window's text views. Other
 * tests cover going back to login and the retry snackbar when no server answers.
 */
package com.mivivel.altafi.tvonline.ui.auth

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.android.material.textfield.TextInputLayout
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
class VerifyActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App
    private val phone = "09121112233"

    private fun open(): VerifyActivity {
        val intent = Intent(app, VerifyActivity::class.java).putExtra("PHONE", phone)
        return Robolectric.buildActivity(VerifyActivity::class.java, intent).setup().get()
    }

    /** Opens the screen against the stubs/ server and waits for the code it answers. */
    private fun openWithCode(): VerifyActivity {
        Screens.pointAppAtServer()
        // The screen asks the server for the code when it opens. The wait fails the test if the
        // code never arrives.
        return open().also { verify -> assertTrue(Screens.idleUntil { verify.code.isNotEmpty() }) }
    }

    /**
     * Collects the text of every TextView under a view, depth first, so an alert can be found
     * wherever it sits in the window.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun serverCodeTypedInOpensHomeAndStoresTheUser() {
        val verify = openWithCode()
        // Receiving the code also stores the user. The stored name ends with the phone's last four
        // digits, 2233, and the stored date must be in ISO form, or LocalDate.parse below throws.
        assertEquals(phone, app.cache.phone)
        assertEquals("Viewer 2233", app.cache.name)
        assertTrue(app.cache.avatar.endsWith("media/img/avatar.png"))
        // The join date as the profile shows it.
        LocalDate.parse(app.cache.date)

        verify.findViewById<TextInputLayout>(R.id.edtCode)!!.editText!!.setText(verify.code)
        verify.findViewById<View>(R.id.btnVerify)!!.performClick()

        assertEquals(MainActivity::class.java.name, Screens.nextScreen()?.component?.className)
        // A successful verify stores a token that ends with a comma followed by the phone number.
        assertTrue(app.cache.token.endsWith(",$phone"))
    }

    @Test
    fun smsFromPlayServicesFillsTheCodeAndVerifies() {
        // As on a device, a receiver for another app's broadcast must say it is exported (targetSdk 34).
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        val verify = try {
            openWithCode()
        } finally {
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
        // The broadcast carries a success status and a message whose first line ends with the
        // code. The screen is expected to fill the field and verify by itself, with no click.
        app.sendBroadcast(Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
            .putExtra(SmsRetriever.EXTRA_STATUS, Status(CommonStatusCodes.SUCCESS))
            .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> کد عضویت تلویزیون آنلاین  : ${verify.code}\nsJDK2NovEUc"))

        assertEquals(MainActivity::class.java.name, Screens.nextScreen()?.component?.className)
        assertEquals(verify.code, verify.findViewById<TextInputLayout>(R.id.edtCode)!!.editText!!.text.toString())
    }

    @Test
    fun wrongOrEmptyCodeAlerts() {
        val verify = openWithCode()
        val field = verify.findViewById<TextInputLayout>(R.id.edtCode)!!.editText!!
        // Each pair gives what is typed and the alert text expected. A lone space counts as an
        // empty code.
        for ((code, alert) in listOf("0" to "The code is wrong", " " to "Please enter the code you received")) {
            field.setText(code)
            verify.findViewById<View>(R.id.btnVerify)!!.performClick()
            // A condition that is already true just lets pending work run once before the alert is
            // looked for.
            Screens.idleUntil { true }
            assertTrue(texts(verify.window.decorView).contains(alert))
        }
        assertNull(Screens.nextScreen())
        // No screen opened and no token was stored after either failed code.
        assertEquals("", app.cache.token)
    }

    @Test
    fun wrongPhoneGoesBackToLogin() {
        Screens.pointAppAtServer()
        val verify = open()
        verify.findViewById<View>(R.id.llWrongPhone)!!.performClick()

        assertEquals(LoginActivity::class.java.name, Screens.nextScreen()?.component?.className)
        assertTrue(verify.isFinishing)
    }

    @Test
    fun unreachableServerShowsTheRetrySnackbar() {
        // With no server answering, the code request fails. The snackbar that follows has to be
        // waited for, because it is not there when the screen opens.
        Screens.pointAppAtNoServer()
        val verify = open()
        val root = verify.window.decorView
        assertTrue(Screens.idleUntil { root.findViewById<View>(com.google.android.material.R.id.snackbar_text) != null })
        assertEquals(verify.getString(R.string.server_error),
            root.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        assertEquals(verify.getString(R.string.retry_button),
            root.findViewById<TextView>(com.google.android.material.R.id.snackbar_action)!!.text.toString())
    }
}
