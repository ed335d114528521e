/*
 * Checks the PIN dialog SplashActivity shows when App.cache holds a PIN: only the stored PIN leads
 * on to MainActivity, Forgot only toasts, and back from the dialog closes the splash. The @Before
 * hook stores "2580" and points the app at the stub server so the splash can load its data before
 * showing the dialog. type() presses digit keys through the dialog's binding, indexing the key
 * list by digit value.
 */
package com.mivivel.altafi.tvonline.ui.splash

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The PIN dialog as the splash shows it when a PIN is stored. */
@RunWith(RobolectricTestRunner::class)
class LockAppDialogTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * The toast uses a custom layout; the !! calls fail the test if it has no view or no R.id.tv.
     */
    private fun toastText() = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.tv)!!.text.toString()

    private fun LockAppDialog.type(digits: String) {
        val keys = binding!!.run { listOf(btnZero, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine) }
        digits.forEach { keys[it - '0'].performClick() }
    }

    @Before
    fun storePin() {
        Screens.pointAppAtServer()
        app.cache.password = "2580"
    }

    /** Starts the splash and waits for its lock dialog, which comes 3 s after the data has loaded. */
    private fun splashLock(): Pair<SplashActivity, LockAppDialog> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Waits until the latest dialog is the lock dialog, which covers the data load and the
        // delay after it.
        assertTrue(Screens.idleUntil { ShadowDialog.getLatestDialog() is LockAppDialog })
        return splash to ShadowDialog.getLatestDialog() as LockAppDialog
    }

    @Test
    fun splashWithAPinOpensTheHomeScreenOnlyForTheRightPin() {
        val (splash, dialog) = splashLock()
        // A wrong PIN toasts a mismatch and leaves both dialog and splash in place.
        dialog.type("1111")
        assertEquals(app.getString(R.string.invalid_pass_match), toastText())
        assertTrue(dialog.isShowing)
        assertFalse(splash.isFinishing)

        // The right PIN starts MainActivity, closes the dialog and finishes the splash.
        dialog.type("2580")
        assertEquals(MainActivity::class.java.name, Screens.nextScreen()?.component?.className)
        assertFalse(dialog.isShowing)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun forgotToastsAndBackLeavesTheApp() {
        val (splash, dialog) = splashLock()
        val binding = dialog.binding!!
        // From the splash Forgot is offered and Cancel is hidden, so the dialog cannot be
        // dismissed without the PIN.
        assertEquals(View.VISIBLE, binding.btnForgetPass.visibility)
        assertEquals(View.INVISIBLE, binding.btnCancel.visibility)
        binding.btnOne.performClick()
        // One digit typed then deleted exercises the delete key before Forgot is pressed.
        binding.btnDelete.performClick()
        binding.btnForgetPass.performClick()
        assertEquals(app.getString(R.string.forget_password), toastText())
        assertTrue(dialog.isShowing)

        // A down and an up event make a full back press for the dialog's key handling.
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertTrue(splash.isFinishing)
        assertFalse(dialog.isShowing)
    }
}
