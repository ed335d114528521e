package com.mivivel.altafi.tvonline.sdk

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import app.action.NotificationAction
import app.worker.ComponentRegistry
import co.brimevio.plus.notification.NotificationActionService
import co.brimevio.plus.notification.NotificationStatus
import co.brimevio.plus.notification.messages.CancelNotificationHandler
import co.brimevio.plus.notification.messages.NotificationMessageForwarder
import co.brimevio.plus.notification.messages.ParseFailedMessageHandler
import co.brimevio.plus.notification.messages.downstream.CancelNotificationMessage
import co.brimevio.plus.notification.messages.downstream.NotificationButton
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.notification.messages.upstream.NotificationInteractionMessage
import co.brimevio.plus.notification.messages.upstream.NotificationReportMessage
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.mivivel.altafi.tvonline.Screens
import notification.component.NotificationComponent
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
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowPowerManager
import java.util.Date

/** Notification messages handed to the SDK, from the downstream handler on: shown, scheduled, cancelled, clicked. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val notificationManager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val shade get() = shadowOf(notificationManager)
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private lateinit var component: NotificationComponent

    @Before
    fun startTheApp() {
        Screens.installProviders()
        component = ComponentRegistry.getComponent(NotificationComponent::class.java)
            ?: error(ShadowLog.getLogsForTag("Brimevio").map { "${it.msg} ${it.throwable}" })
    }

    private fun image(name: String) = Screens.server.baseUrl() + "media/img/" + name

    private fun deliver(message: NotificationMessage) = NotificationMessageForwarder(component.createMessagingHelper()).invoke(message)

    private fun shown(): Notification? {
        Screens.idleUntil { shade.allNotifications.isNotEmpty() }
        return shade.allNotifications.singleOrNull()
    }

    /** The bodies of the upstream messages of [type] that the post office holds for the SDK server. */
    private fun sent(type: Int): List<JsonObject> {
        fun bodies() = app.getSharedPreferences("brimevio_message_store", 0).all.values
            .map { JsonParser.parseString(it as String).asJsonObject }
            .filter { it["type"].asInt == type }.map { it["data"].asJsonObject }
        Screens.idleUntil { bodies().isNotEmpty() }
        return bodies()
    }

    private fun action(type: String, url: String? = null) = NotificationAction().apply { this.type = type; this.url = url }

    @Test
    fun aMessageShowsOneNotificationWithItsPartsAndReportsItPublished() {
        deliver(NotificationMessage("m1", title = "Tonight", content = "The match at nine", imageUrl = image("banner1.png"),
            url = image("radio.png"), wakeScreen = true, badgeCount = 2,
            buttons = listOf(NotificationButton("b1", "Watch", null, null), NotificationButton("b2", "Later", null, null))))

        val notification = shown()!!
        assertEquals("Tonight", notification.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("The match at nine", notification.extras.getString(Notification.EXTRA_TEXT))
        assertNotNull(notification.extras.get(Notification.EXTRA_PICTURE))
        assertNotNull(notification.getLargeIcon())
        assertEquals(listOf("Watch", "Later"), notification.actions.map { it.title.toString() })
        val channel = notificationManager.getNotificationChannel(notification.channelId)
        assertEquals(NotificationManager.IMPORTANCE_HIGH, channel.importance)

        val report = sent(NotificationReportMessage.TYPE).single()
        assertEquals("m1", report["orig_msg_id"].asString)
        assertEquals(1, report["status"].asInt)
        assertEquals(2, component.getNotificationCache().badgeCount)
        assertFalse(ShadowPowerManager.getLatestWakeLock()!!.isHeld)
    }

    @Test
    fun aScheduledMessageSetsAnAlarmAndShowsWhenItFires() {
        val time = System.currentTimeMillis() + 2000
        deliver(NotificationMessage("m2", id = "w2", title = "Later today", scheduledTime = Date(time)))
        assertTrue(Screens.idleUntil { alarms.scheduledAlarms.isNotEmpty() })
        assertTrue(shade.allNotifications.isEmpty())

        val alarm = alarms.scheduledAlarms.single()
        assertEquals(time, alarm.triggerAtMs)
        Thread.sleep(time - System.currentTimeMillis())
        alarm.operation!!.send()
        assertEquals("Later today", shown()!!.extras.getString(Notification.EXTRA_TITLE))
    }

    @Test
    fun aCancelMessageRemovesAScheduledOne() {
        deliver(NotificationMessage("m3", id = "w3", title = "Soon", scheduledTime = Date(System.currentTimeMillis() + 3600_000)))
        assertTrue(Screens.idleUntil { component.getNotificationCache().storedMap.containsKey("w3") })

        CancelNotificationHandler(component.createMessagingHelper()).invoke(CancelNotificationMessage("w3"))
        assertTrue(alarms.scheduledAlarms.isEmpty())
        assertFalse(component.getNotificationCache().storedMap.containsKey("w3"))
    }

    @Test
    fun aButtonRunsItsActionClosesTheNotificationAndIsReported() {
        deliver(NotificationMessage("m4", title = "News", buttons = listOf(
            NotificationButton("read", "Read", null, action("U", "https://example.org/news")))))
        val button = shown()!!.actions.single()

        val intent = shadowOf(button.actionIntent).savedIntent
        Robolectric.buildService(NotificationActionService::class.java, intent).create().startCommand(0, 1)

        assertTrue(shade.allNotifications.isEmpty())
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.org/news", opened.dataString)
        val interaction = sent(NotificationInteractionMessage.TYPE).single()
        assertEquals("m4", interaction["orig_msg_id"].asString)
        assertEquals("read", interaction["btn_id"].asString)
        assertEquals("clicked", interaction["response_action"].asString)
        assertTrue(interaction.has("publish_time"))
    }

    @Test
    fun aMessageThatCantBeParsedIsReportedAsSuch() {
        ParseFailedMessageHandler(component.createMessagingHelper()).invoke(mapOf("message_id" to "m6", "title" to 7))

        val report = sent(NotificationReportMessage.TYPE).single()
        assertEquals("m6", report["orig_msg_id"].asString)
        assertEquals(NotificationStatus.PARSE_FAILED.statusCode, report["status"].asInt)
    }

    @Test
    fun anImageThatCantBeFetchedFailsItsStepAndTheReportSaysSo() {
        deliver(NotificationMessage("m5", title = "Broken", imageUrl = image("missing.png")))

        val notification = shown()!!
        assertNull(notification.extras.get(Notification.EXTRA_PICTURE))
        val report = sent(NotificationReportMessage.TYPE).single()
        assertEquals(1, report["status"].asInt)
        assertEquals("{\"IMAGE\":2}", report["build_errs"].toString())
        assertEquals("[\"IMAGE\"]", report["skipped"].toString())
    }
}
