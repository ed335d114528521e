/*
 * Robolectric tests of the app with its analytics SDK, against a stub SDK server started afresh
 * for each test. WorkManager's task runs are caught in a list, so each test chooses when they run.
 * Tests drive activities through their lifecycles by hand. The received helper drains the caught
 * runs until the server holds messages of one type, 25 for sessions and 26 for goals as the
 * assertions read them. The stored helper waits on the SDK's computation scheduler and reads the
 * message store. Setup installs the WorkManager before the content providers that start the SDK.
 */
package com.mivivel.altafi.tvonline.sdk

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import app.brimevio.BrimevioComponent
import app.callbacks.Goal
import app.callbacks.ViewGoalData
import app.worker.AppSchedulers
import app.worker.ComponentRegistry
import callbacks.ActivityTracker
import co.brimevio.plus.analytics.AnalyticsComponent
import co.brimevio.plus.analytics.goal.GoalType
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import io.reactivex.Completable
import com.google.gson.JsonParser
import com.mivivel.altafi.tvonline.App
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.ui.auth.LoginActivity
import com.mivivel.altafi.tvonline.ui.main.HomeData
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import com.mivivel.altafi.tvonline.ui.splash.SplashActivity
import com.mivivel.altafi.tvonline.ui.video.VideoDetailsActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.SdkServer
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Analytics as a user meets it: the SDK follows the app's screens, and the session and the goals
 * reached in it reach the SDK's server.
 */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest {
    private val app get() = RuntimeEnvironment.getApplication() as App
    /**
     * Looked up on each use, so every test sees the components of its own app, and the !! fails at
     * once if the SDK did not register one.
     */
    private val core get() = ComponentRegistry.getComponent(BrimevioComponent::class.java)!!
    private val analytics get() = ComponentRegistry.getComponent(AnalyticsComponent::class.java)!!

    /** The runs of the SDK's tasks that WorkManager hands its executor. */
    private val taskRuns = CopyOnWriteArrayList<Runnable>()
    /**
     * Port 0 lets a free port be chosen for each test's server, so parcels from earlier tests are
     * never counted.
     */
    private lateinit var server: SdkServer

    @Before
    fun startTheAppWithTheSdkServer() {
        server = SdkServer.start(0)
        System.setProperty("brimevio.syncEndpoint", server.baseUrl() + "brimevio-events/app/")
        // setExecutor only records each work run in taskRuns. setTaskExecutor runs WorkManager's
        // own bookkeeping at once on the calling thread, so scheduling is finished when the
        // scheduling call returns.
        Screens.useWorkManager(Configuration.Builder().setExecutor { taskRuns.add(it) }.setTaskExecutor { it.run() }, validatedNetwork = true)
        Screens.installProviders()
        Screens.pointAppAtServer()
        // A threshold of 0 lets the session end as soon as its end task runs, which the session
        // test needs to see a type-25 message.
        core.configStore.set("session_end_threshold", "0")
    }

    @After
    fun stopTheServer() {
        // Cleared so later tests do not inherit this server's address.
        System.clearProperty("brimevio.syncEndpoint")
        server.stop()
    }

    /** The messages of [type] that reached the server, once the SDK's tasks have run. */
    private fun received(type: Int): List<JsonObject> {
        // Re-read on each call: every parcel held is parsed as JSON, and the messages arrays are
        // flattened into one list.
        val messages = { server.parcels().flatMap { JsonParser.parseString(it).asJsonObject["messages"].asJsonArray.map { m -> m.asJsonObject } } }
        Screens.idleUntil {
            // Draining inside the wait loop also runs work that earlier runs enqueue. Taking from
            // the head keeps WorkManager's order.
            while (taskRuns.isNotEmpty()) taskRuns.removeAt(0).run()
            messages().any { it["type"].asInt == type }
        }
        // If the wait gave up, this is just empty, and the caller's single() fails.
        return messages().filter { it["type"].asInt == type }.map { it["body"].asJsonObject }
    }

    @Test
    fun theSessionWithEachScreenAndItsTimeReachesTheServer() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = Screens.nextScreen()
        // The splash pauses before the login screen resumes and stops after it, the order Android
        // uses when one activity opens another.
        splash.pause()
        val login = Robolectric.buildActivity(LoginActivity::class.java, next).setup()
        splash.stop()
        // More than a second on the login screen, so its duration passes the 1000 check below.
        Thread.sleep(1100)
        login.pause().stop()

        val session = received(25).single()
        // Only the length is compared; the sent id must have the shape of the SDK's session id.
        assertEquals(analytics.sessionFlow.sessionId.id.length, session["session_id"].asString.length)
        val flow = session["flow"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf("SplashActivity", "LoginActivity"), flow.map { it["name"].asString })
        assertTrue(flow[1]["duration"].asLong >= 1000)
        assertTrue(flow[0]["start_time"].asLong <= flow[1]["start_time"].asLong)
    }

    @Test
    fun aGoalForTheDetailsScreenIsReachedWhenItOpensAndAGoalForAnotherScreenIsNot() {
        analytics.goalProcessor.defineGoals(listOf(
            Goal("watched details", GoalType.ACTIVITY_REACH, "VideoDetailsActivity"),
            Goal("opened settings", GoalType.ACTIVITY_REACH, "SettingActivity")))
        // With the permission and a stored token, the screen the splash starts is the home screen,
        // which the next line builds.
        shadowOf(app).grantPermissions(POST_NOTIFICATIONS)
        app.cache.token = "session"
        Robolectric.buildActivity(SplashActivity::class.java).setup().pause()
        val main = Robolectric.buildActivity(MainActivity::class.java, Screens.nextScreen()).setup()
        val details = HomeData.tap(main.get().findViewById<RecyclerView>(R.id.rvGlobal)!!, 1)
        main.pause()
        Robolectric.buildActivity(VideoDetailsActivity::class.java, details).setup()

        val goal = received(26).single()
        assertEquals("watched details", goal["name"].asString)
        assertEquals("activity_reach", goal["type"].asString)
        // The funnel lists the session's screens in order, up to the one that reached the goal.
        assertEquals(listOf("SplashActivity", "MainActivity", "VideoDetailsActivity"), goal["activity_funnel"].asJsonArray.map { it.asString })
        assertEquals(analytics.sessionFlow.sessionId.id, goal["session_id"].asString)
    }

    /** The types of the messages handed to the post office, once the SDK's single worker thread has caught up. */
    private fun stored(): List<Int> {
        // Each pass queues an empty task on the scheduler and blocks until it runs, so earlier
        // work is done. Four passes let work that queues further work finish too.
        repeat(4) { Completable.complete().subscribeOn(AppSchedulers.computation).blockingAwait() }
        // Read straight from the store, so this counts messages handed to the post office whether
        // or not they were sent.
        return core.messageStore.getAllMessages().map { it.message.type }
    }

    /**
     * The name Harbor News is the value the view-goal test expects in tvTitle.
     */
    private fun details(): Intent = Intent(app, VideoDetailsActivity::class.java)
        .putExtra("TV_ID", "101").putExtra("TV_NAME", "Harbor News").putExtra("TV_URL", Screens.server.baseUrl() + "live/101.m3u8")
        .putExtra("TV_ICON_LINK", Screens.server.baseUrl() + "media/img/global.png")

    @Test
    fun aPauseOfAnActivityOtherThanTheLastChangesNothingAndTheNextActivityClosesTheOneBefore() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The SDK's thread records the resume before the session clock's one-second step passes.
        stored()
        // Puts over a second on the home screen's clock before the details screen resumes.
        Thread.sleep(1100)
        Robolectric.buildActivity(VideoDetailsActivity::class.java, details()).setup()
        // The home screen pauses after the details screen resumed, so it is no longer the last
        // activity.
        main.pause()
        stored()
        val (home, channel) = analytics.sessionFlow.activities
        // The home entry was closed by the next resume: resume time back to 0, time moved into
        // duration; the details entry is still open.
        assertEquals(0L, home.lastResumeTime)
        assertTrue(home.duration > 0)
        assertTrue(channel.lastResumeTime > 0)
        assertEquals(0L, channel.duration)
    }

    @Test
    fun theSessionEndTaskWaitsTheConfiguredThresholdOrEightSecondsAndSendsNothingWhileTheAppIsOpen() {
        fun delayAfterLeaving(threshold: String?): Long {
            threshold?.let { core.configStore.set("session_end_threshold", it) } ?: core.configStore.remove("session_end_threshold")
            Robolectric.buildActivity(MainActivity::class.java).setup().pause()
            stored()
            // last() takes the newest entry of the unique work, the one this call's pause
            // scheduled.
            val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("brimevio_session_end_detector").get().last()
            return WorkManagerImpl.getInstance(app).workDatabase.workSpecDao().getWorkSpec(work.id.toString())!!.initialDelay
        }
        assertEquals(90_000L, delayAfterLeaving("90000"))
        // A missing or negative threshold falls back to 8000 ms.
        assertEquals(8_000L, delayAfterLeaving(null))
        assertEquals(8_000L, delayAfterLeaving("-1"))

        val session = analytics.sessionFlow.sessionId.id
        // Reopening puts the app in the foreground, so the session-end runs drained next must
        // neither send a session nor start a new id.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        stored()
        while (taskRuns.isNotEmpty()) taskRuns.removeAt(0).run()
        assertFalse(25 in stored())
        assertEquals(session, analytics.sessionFlow.sessionId.id)
    }

    @Test
    fun aGoalIsReachedOnlyWithItsViewsAtTheirTargetValuesAndAGoalReplacesTheOneOfItsName() {
        // Counts type-26 messages before and after one opening of details, so earlier openings in
        // this test are not counted.
        fun opened(goal: Goal): Boolean {
            val before = stored().count { it == 26 }
            analytics.goalProcessor.defineGoals(listOf(goal))
            Robolectric.buildActivity(VideoDetailsActivity::class.java, details()).setup().pause()
            return stored().count { it == 26 } > before
        }
        fun title(target: String) = ViewGoalData("channel", "tvTitle", "VideoDetailsActivity", targetValues = listOf(target))
        // Only the title matching the extras reaches the goal. The last goal, same name, replaces
        // it and targets another screen, so opening details reaches nothing.
        assertFalse(opened(Goal("channel", GoalType.ACTIVITY_REACH, "VideoDetailsActivity", viewGoals = listOf(title("Other News")))))
        assertTrue(opened(Goal("channel", GoalType.ACTIVITY_REACH, "VideoDetailsActivity", viewGoals = listOf(title("Harbor News")))))
        assertFalse(opened(Goal("channel", GoalType.ACTIVITY_REACH, "MainActivity")))
    }

    @Test
    fun aButtonGoalIsReachedWhenItsButtonIsClickedAndTheButtonStillDoesItsOwnWork() {
        analytics.goalProcessor.defineGoals(listOf(Goal("tried to log in", GoalType.BUTTON_CLICK, "LoginActivity", viewId = "btnLogin")))
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        stored()
        // Runs what was posted to the main looper on resume before the click.
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<View>(R.id.btnLogin)!!.performClick()

        // The button's own check still runs: with the phone field empty, its layout shows
        // fill_phone.
        assertEquals(login.getString(R.string.fill_phone), login.findViewById<TextInputLayout>(R.id.etPhone)!!.error?.toString())
        val goal = received(26).single()
        assertEquals("button_click", goal["type"].asString)
        assertEquals("tried to log in", goal["name"].asString)
    }

    @Test
    fun aFragmentShownInAnActivityJoinsTheFunnelUnderIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // commitNow adds the fragment at once, so its callbacks have fired before stored waits on
        // the SDK's thread.
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, Fragment()).commitNow()
        stored()
        assertEquals(mapOf("MainActivity" to listOf("Fragment")), ActivityTracker.fragmentsByActivity)
    }
}
