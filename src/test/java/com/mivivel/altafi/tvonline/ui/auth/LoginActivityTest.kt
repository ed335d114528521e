/*
 * Builds the login screen and drives its phone field. A valid number should lead to verification,
 * and each kind of bad input should set its own error without leaving the screen.
 */
package com.mivivel.altafi.tvonline.ui.auth

import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.textfield.TextInputLayout
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    @Test
    fun validPhoneSentFromTheKeyboardOpensVerify() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val field = login.findViewById<TextInputLayout>(R.id.etPhone)!!.editText!!
        field.setText("09123456789")
        // The keyboard's send action works like the login button. The test expects VerifyActivity
        // to open with the number in PHONE and the login screen to finish.
        field.onEditorAction(EditorInfo.IME_ACTION_SEND)

        val next = Screens.nextScreen()!!
        assertEquals(VerifyActivity::class.java.name, next.component?.className)
        assertEquals("09123456789", next.getStringExtra("PHONE"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun eachBadPhoneShowsItsOwnError() {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val layout = login.findViewById<TextInputLayout>(R.id.etPhone)!!
        // A blank field, ten digits, and eleven digits that do not start with 09 each give a
        // different error string on the layout.
        for ((phone, error) in listOf("  " to R.string.fill_phone, "0912345678" to R.string.fill_phone_correct,
                "19123456789" to R.string.fill_phone_correct_09)) {
            layout.editText!!.setText(phone)
            login.findViewById<View>(R.id.btnLogin)!!.performClick()
            assertEquals(login.getString(error), layout.error?.toString())
        }
        // None of the bad numbers started another screen.
        assertNull(Screens.nextScreen())
    }
}
