package com.mivivel.altafi.tvonline.sdk

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.work.Data
import app.worker.ComponentRegistry
import co.brimevio.plus.notification.NotificationActionService
import co.brimevio.plus.notification.NotificationStatus
import co.brimevio.plus.notification.messages.downstream.CancelNotificationMessage
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.notification.messages.upstream.NotificationInteractionMessage
import co.brimevio.plus.notification.messages.upstream.NotificationReportMessage
import co.brimevio.plus.notification.ui.PopupDialogActivity
import co.brimevio.plus.notification.ui.WebViewActivity
import co.brimevio.plus.tasks.HttpSenderTask
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.Screens
import com.mivivel.altafi.tvonline.sdk.Downstream.waitFor
import notification.component.NotificationComponent
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowPowerManager

/**
 * Notification messages handed to the app's FCM service: shown with their parts and reported to the SDK server,
 * scheduled on an alarm, cancelled, clicked; a part that can't be fetched is left out and reported.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val shade get() = shadowOf(notificationManager)
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val component get() = ComponentRegistry.getComponent(NotificationComponent::class.java)!!

    @Before
    fun startTheApp() = Downstream.startSdk()

    @After
    fun stopTheApp() = Downstream.stopSdk()

    private fun image(name: String) = Screens.server.baseUrl() + "media/img/" + name

    private fun notify(json: String) = Downstream.deliver(NotificationMessage.Parser().type, json)

    /** The notification shown, once the SDK is done showing it: it keeps its interaction stats just after it is posted. */
    private fun shown(): Notification? {
        waitFor { shade.allNotifications.isNotEmpty() && component.getNotificationController().interactionTracker.stats.isNotEmpty() }
        return shade.allNotifications.singleOrNull()
    }

    /** The bodies of the messages of [type] about the notification [id] that reached the SDK server, once the sending task has run. */
    private fun sent(type: Int, id: String): List<JSONObject> {
        assertTrue(Downstream.sdkLog().toString(), waitFor { Downstream.queued(type).any { it.getString("orig_msg_id") == id } })
        HttpSenderTask().perform(Data.EMPTY).blockingGet()
        return Downstream.sent(type).filter { it.getString("orig_msg_id") == id }
    }

    @Test
    fun aMessageShowsOneNotificationWithItsPartsAndItsPublishedReportReachesTheServer() {
        notify("""{"message_id":"m1","title":"Tonight","content":"The match at nine","image":"${image("banner1.png")}",
            "icon":"${image("radio.png")}","wake_screen":true,"badge_count":2,
            "buttons":[{"btn_id":"b1","btn_content":"Watch"},{"btn_id":"b2","btn_content":"Later"}]}""")

        val notification = shown()!!
        assertEquals("Tonight", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The match at nine", notification.extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
        assertNotNull(notification.getLargeIcon())
        assertEquals(listOf("Watch", "Later"), notification.actions.map { it.title.toString() })
        assertEquals(NotificationManager.IMPORTANCE_HIGH, notificationManager.getNotificationChannel(notification.channelId).importance)

        val report = sent(NotificationReportMessage.TYPE, "m1").single()
        assertEquals(NotificationStatus.PUBLISHED.statusCode, report.getInt("status"))
        assertEquals(2, component.getNotificationCache().badgeCount)
        assertFalse(ShadowPowerManager.getLatestWakeLock()!!.isHeld)
    }

    @Test
    fun aScheduledMessageSetsAnAlarmAndShowsWhenItFires() {
        val time = System.currentTimeMillis() + 3000
        notify("""{"message_id":"m2","wrapper_id":"w2","title":"Later today","scheduled_time":$time}""")
        assertTrue(waitFor { alarms.scheduledAlarms.isNotEmpty() })
        assertTrue(shade.allNotifications.isEmpty())

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(time, alarm.triggerAtMs)
        Thread.sleep(time - System.currentTimeMillis())
        alarm.operation!!.send()
        assertEquals("Later today", shown()!!.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun aCancelMessageRemovesAScheduledOne() {
        notify("""{"message_id":"m3","wrapper_id":"w3","title":"Soon","scheduled_time":${System.currentTimeMillis() + 3600_000}}""")
        assertTrue(waitFor { component.getNotificationCache().storedMap.containsKey("w3") })

        Downstream.deliver(CancelNotificationMessage.Parser().type, """{"wrapper_id":"w3"}""")
        assertTrue(waitFor { !component.getNotificationCache().storedMap.containsKey("w3") })
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun aButtonRunsItsActionClosesTheNotificationAndIsReported() {
        notify("""{"message_id":"m4","title":"News",
            "buttons":[{"btn_id":"read","btn_content":"Read","btn_action":{"type":"U","url":"https://example.org/news"}}]}""")
        val button = shown()!!.actions.single()

        Robolectric.buildService(NotificationActionService::class.java, shadowOf(button.actionIntent).savedIntent).create().startCommand(0, 1)

        assertTrue(shade.allNotifications.isEmpty())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/news", opened.dataString)
        val interaction = sent(NotificationInteractionMessage.TYPE, "m4").single()
        assertEquals("read", interaction.getString("btn_id"))
        assertEquals("clicked", interaction.getString("response_action"))
        assertTrue(interaction.has("publish_time"))
    }

    @Test
    fun eachNotificationsTapSwipeAndButtonsActForItAlone() {
        for (id in listOf("msg-1", "msg-2")) notify("""{"message_id":"$id","title":"$id","buttons":[
            {"btn_id":"a","btn_content":"A","btn_action":{"type":"U","url":"https://example.org/$id/a"}},
            {"btn_id":"b","btn_content":"B","btn_action":{"type":"U","url":"https://example.org/$id/b"}}]}""")
        waitFor { shade.allNotifications.size == 2 }
        val (first, second) = listOf("msg-1", "msg-2").map { id -> shade.allNotifications.single { it.extras.getString(Notification.EXTRA_TITLE) == id } }
        /** Runs [intent] as the system would and gives the interaction that it reported for [id]. */
        fun run(intent: android.app.PendingIntent, id: String): JSONObject {
            Robolectric.buildService(NotificationActionService::class.java, shadowOf(intent).savedIntent).create().startCommand(0, 1)
            return sent(NotificationInteractionMessage.TYPE, id).last()
        }

        for ((id, notification) in listOf("msg-1" to first, "msg-2" to second)) for ((i, button) in notification.actions.withIndex()) {
            assertEquals("ab"[i].toString(), run(button.actionIntent, id).getString("btn_id"))
            assertEquals("https://example.org/$id/${"ab"[i]}", shadowOf(app).nextStartedActivity.dataString)
        }
        assertEquals("dismissed", run(first.deleteIntent, "msg-1").getString("response_action"))
        assertEquals("clicked", run(second.contentIntent, "msg-2").getString("response_action"))
    }

    @Test
    fun aClickOpensTheDialogAndAButtonThePageThatTheirActionsName() {
        notify("""{"message_id":"m7","title":"Quiz","action":{"type":"D","title":"Today's quiz","content":"Answer by nine"},
            "buttons":[{"btn_id":"web","btn_content":"Rules","btn_action":{"type":"W","url":"https://example.org/rules"}}]}""")
        val notification = shown()!!

        fun click(intent: android.app.PendingIntent): Intent {
            Robolectric.buildService(NotificationActionService::class.java, shadowOf(intent).savedIntent).create().startCommand(0, 1)
            return shadowOf(app).nextStartedActivity
        }
        val dialog = Robolectric.buildActivity(PopupDialogActivity::class.java, click(notification.contentIntent)).setup().get()
        assertEquals("Today's quiz", dialog.findViewById<TextView>(R.id.brimevio_popup_title)!!.text.toString())
        assertEquals("Answer by nine", dialog.findViewById<TextView>(R.id.brimevio_popup_content)!!.text.toString())

        val page = Robolectric.buildActivity(WebViewActivity::class.java, click(notification.actions.single().actionIntent)).setup().get()
        assertEquals("https://example.org/rules", shadowOf(page.findViewById<WebView>(R.id.brimevio_webview)).lastLoadedUrl)
        page.findViewById<View>(R.id.brimevio_webview_close)!!.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aMessageThatCantBeParsedIsReportedAsSuch() {
        notify("""{"message_id":"m6","title":7}""")
        notify("""{"title": """)

        val report = sent(NotificationReportMessage.TYPE, "m6").single()
        assertEquals(NotificationStatus.PARSE_FAILED.statusCode, report.getInt("status"))
        assertTrue(shade.allNotifications.isEmpty())
        assertTrue(Downstream.sdkLog().toString(), waitFor { Downstream.sdkLog().count { "Could not parse downstream message" in it } == 2 })
    }

    @Test
    fun anImageThatCantBeFetchedFailsItsStepAndTheReportSaysSo() {
        notify("""{"message_id":"m5","title":"Broken","image":"${image("missing.png")}"}""")

        val notification = shown()!!
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE))
        val report = sent(NotificationReportMessage.TYPE, "m5").single()
        assertEquals(NotificationStatus.PUBLISHED.statusCode, report.getInt("status"))
        assertEquals("""{"IMAGE":2}""", report.getJSONObject("build_errs").toString())
        assertEquals("""["IMAGE"]""", report.getJSONArray("skipped").toString())
    }
}
