/*
 * Covers SettingActivity's theme switch, PIN lock, device-admin toggle and walkthrough flag,
 * checking each against App.cache and the platform state. A theme choice is stored at once but
 * applied only after the switch has rested for a while: the tests show it is not applied after 200
 * ms and is applied after 300 ms, so the main looper clock is advanced by hand with idleFor. Lock
 * tests press the LockAppDialog keypad through its binding and read the resulting toast. Because
 * AppCompat keeps a static set of activity delegates across tests in a sandbox, the before/after
 * hook clears it and resets the night mode.
 */
package com.mivivel.altafi.tvonline.ui.setting

import android.app.admin.DeviceAdminReceiver
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.ui.binding.SettingBinding
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.ui.splash.LockAppDialog
import com.mivivel.altafi.tvonline.utils.ThemeState
import com.mivivel.altafi.tvonline.utils.policeManager.MyDeviceAdminReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    /**
     * A night-mode change recreates every activity AppCompat still tracks, and activities of earlier tests in the same
     * Robolectric sandbox are still tracked: forget them before, and after, so that only this test's screens take part.
     */
    @Before
    @After
    fun forgetOtherTestsActivities() {
        // sActivityDelegates is a private static field, so it is reached through reflection.
        val delegates = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }
        (delegates.get(null) as MutableCollection<*>).clear()
        // Each test starts from the follow-system mode, which the theme tests assert before any
        // delay has passed.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    private fun start() = Robolectric.buildActivity(SettingActivity::class.java).setup()

    private fun toastText(): String {
        val toast = ShadowToast.getLatestToast()
        // A toast with a custom view carries its text in R.id.tv; a plain toast is read through
        // the shadow's text instead.
        return toast.view?.findViewById<TextView>(R.id.tv)?.text?.toString() ?: ShadowToast.getTextOfLatestToast()
    }

    /** The texts the theme switcher holds (Robolectric's ViewAnimator shadow keeps its own displayed child). */
    private fun shownTheme(binding: SettingBinding) =
        (0 until binding.ts.childCount).map { (binding.ts.getChildAt(it) as TextView).text.toString() }

    /** The dialog now showing, with [digits] typed on its keypad. */
    private fun typeOnLockDialog(digits: String): LockAppDialog {
        val dialog = ShadowDialog.getLatestDialog() as LockAppDialog
        // Keys are listed in digit order so that keys[d] is the button for digit d.
        val keys = dialog.binding!!.run { listOf(btnZero, btnOne, btnTwo, btnThree, btnFour, btnFive, btnSix, btnSeven, btnEight, btnNine) }
        // A char minus '0' gives its digit, e.g. '5' - '0' = 5, which indexes the key list.
        digits.forEach { keys[it - '0'].performClick() }
        return dialog
    }

    @Test
    fun themeSwitchShowsStoresAndAppliesTheChoice() {
        val controller = start()
        val binding = controller.get().binding!!
        // With nothing stored the switch starts on Auto.
        assertTrue("Auto" in shownTheme(binding))

        // One click moves Auto to Dark; the cache changes at once while the night mode is still
        // unchanged.
        binding.rmtTheme.performClick()
        assertTrue("Dark" in shownTheme(binding))
        assertEquals(ThemeState.DARK, app.cache.theme)
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())

        // 300 ms of looper time lets the delayed apply run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The activity's resources must report night mode too, not only AppCompat's default.
        val uiMode = controller.get().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        assertEquals(Configuration.UI_MODE_NIGHT_YES, uiMode)
    }

    @Test
    fun quickMovesApplyOnlyTheLastThemeAndTheNextStartAppliesTheStoredOne() {
        val binding = start().get().binding!!
        binding.rmtTheme.performClick()
        // Only 200 ms pass before the next click, so the first choice is never applied.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        binding.rmtTheme.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        // 400 ms after the first click nothing has been applied, because the second click
        // restarted the wait.
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // 300 ms after the last click, only its choice, night mode off, is applied.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())

        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Running App.onCreate again with the default reset shows the stored theme is applied at
        // start-up.
        app.onCreate()
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(0, start().get().binding!!.rmtTheme.state)
    }

    @Test
    fun appLockSetsThenRemovesTheStoredPin() {
        val binding = start().get().binding!!
        // Turning the switch on opens the lock dialog; four digits set the PIN.
        binding.smAppLock.performClick()
        typeOnLockDialog("2580")
        assertEquals("2580", app.cache.password)
        assertEquals(app.getString(R.string.password_has_set), toastText())
        assertTrue(binding.smAppLock.isChecked)

        binding.smAppLock.performClick()
        // Turning it off asks for the current PIN; a wrong one toasts a mismatch and keeps both
        // the dialog and the stored PIN.
        val dialog = typeOnLockDialog("1111")
        assertEquals(app.getString(R.string.invalid_pass_match), toastText())
        assertTrue(dialog.isShowing)
        assertEquals("2580", app.cache.password)

        // The right PIN closes the dialog, clears the stored PIN and unchecks the switch.
        typeOnLockDialog("2580")
        assertFalse(dialog.isShowing)
        assertEquals("", app.cache.password)
        assertEquals(app.getString(R.string.password_has_delete), toastText())
        assertFalse(binding.smAppLock.isChecked)
    }

    @Test
    fun leavingTheLockDialogKeepsTheStoredState() {
        val binding = start().get().binding!!
        binding.smAppLock.performClick()
        (ShadowDialog.getLatestDialog() as LockAppDialog).binding!!.btnCancel.performClick()
        assertFalse(binding.smAppLock.isChecked)
        assertEquals("", app.cache.password)

        // A stored PIN makes a fresh screen start with the switch checked.
        app.cache.password = "2580"
        val locked = start().get().binding!!
        assertTrue(locked.smAppLock.isChecked)
        locked.smAppLock.performClick()
        val dialog = ShadowDialog.getLatestDialog() as LockAppDialog
        // Forgot closes the dialog with a toast and keeps both the PIN and the checked switch.
        dialog.binding!!.btnForgetPass.performClick()
        assertFalse(dialog.isShowing)
        assertEquals(app.getString(R.string.forget_password), toastText())
        assertTrue(locked.smAppLock.isChecked)
        assertEquals("2580", app.cache.password)
    }

    @Test
    fun preventUninstallAsksForDeviceAdminAndGivesItUp() {
        val controller = start()
        val binding = controller.get().binding!!
        val admin = ComponentName(app, MyDeviceAdminReceiver::class.java)
        binding.smPreventUninstall.performClick()
        // The switch asks the system for device admin through an ACTION_ADD_DEVICE_ADMIN request
        // naming the app's receiver.
        val asked = shadowOf(app).nextStartedActivity
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, asked.action)
        assertEquals(admin, asked.getParcelableExtra<ComponentName>(DevicePolicyManager.EXTRA_DEVICE_ADMIN))

        val dpm = controller.get().getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
        // Marking the admin active and sending the enabled broadcast to the receiver plays out the
        // user granting admin.
        shadowOf(dpm).setActiveAdmin(admin)
        app.sendBroadcast(Intent(DeviceAdminReceiver.ACTION_DEVICE_ADMIN_ENABLED).setComponent(admin))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.admin_enabled), ShadowToast.getTextOfLatestToast())
        // Pausing and resuming the screen makes it show the new admin state on its switch.
        controller.pause().resume()
        assertTrue(binding.smPreventUninstall.isChecked)

        binding.smPreventUninstall.performClick()
        // A second click gives up admin, so the policy manager no longer lists it as active.
        assertFalse(dpm.isAdminActive(admin))
    }

    @Test
    fun walkthroughSwitchStoresItsFlag() {
        val binding = start().get().binding!!
        // The walkthrough switch starts on; one click stores false.
        assertTrue(binding.smTapTarget.isChecked)
        binding.smTapTarget.performClick()
        assertFalse(app.cache.showTapTargetReminder)
    }
}
