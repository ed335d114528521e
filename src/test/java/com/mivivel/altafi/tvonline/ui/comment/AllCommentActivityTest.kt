/*
 * Checks that the drawer's comment entry opens AllCommentActivity. That screen must list only the
 * comments sent under the cached phone, each row with its category name, channel name and text.
 * The comments are posted before the home screen starts, so the list reads them on its first load.
 */
package com.mivivel.altafi.tvonline.ui.comment

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.Shown
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AllCommentActivityTest {

    private val app get() = RuntimeEnvironment.getApplication() as App

    @Test
    fun drawerOpensTheUsersOwnCommentsWithTheirCategories() {
        Screens.pointAppAtServer()
        app.cache.phone = "09121110020"
        // The first two posts carry the cached phone and the third another phone, which is why the
        // list must settle at exactly two rows.
        Shown.post("comments/send", "token=501&episodeId=09121110020&comment=5.0&parentId=Calm+music")
        Shown.post("comments/send", "token=401&episodeId=09121110020&comment=2.0&parentId=Too+many+ads")
        Shown.post("comments/send", "token=401&episodeId=09121110021&comment=4.0&parentId=Someone+else")
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        home.findViewById<View>(R.id.llComment)!!.performClick()
        val next = Screens.nextScreen()!!
        assertEquals(AllCommentActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(AllCommentActivity::class.java, next).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.rvComment)!!
        // Rows appear only after the load returns, so the looper is idled until both are laid out.
        assertTrue(Screens.idleUntil { list.childCount == 2 })
        assertTrue(Shown.texts(list.getChildAt(0)).containsAll(listOf("Radio", "Radio Meadow", "Calm music")))
        assertTrue(Shown.texts(list.getChildAt(1)).containsAll(listOf("Exclusive channels", "Studio Premiere", "Too many ads")))
    }
}
