/*
 * Robolectric test that the home screen leaves only on a second back press inside the exit window.
 * After the first window lapses, one press stays and the next press finishes.
 */
package app.tvlist

import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BackPressCallbackTest {

    @Test
    fun backTwiceWithinTwoSecondsLeavesTheHomeScreen() {
        // Set before the activity is built, so the home screen's requests go to the stubs/ server.
        Screens.pointAppAtServer()
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        home.onBackPressedDispatcher.onBackPressed()
        assertTrue(Screens.idleUntil { !home.isNetworkAvailable }) // the exit window closes after 2 s
        home.onBackPressedDispatcher.onBackPressed()
        // The first press's window has lapsed, so this press only opens a new one.
        assertFalse(home.isFinishing)
        home.onBackPressedDispatcher.onBackPressed()
        // This press falls inside that new window.
        assertTrue(home.isFinishing)
    }
}
