/*
 * Each test starts a local SDK server and points the sync endpoint at it through a system
 * property. It then installs a single-threaded WorkManager and, last, the app's providers, so the
 * SDK starts with that setup. Messages are handed to the post office, and the test waits until
 * they appear in the message store's preferences file. The test then runs the HTTP sending task
 * itself and inspects the parcels the server recorded. Teardown clears the property and stops the
 * server.
 */
package com.mivivel.altafi.tvonline.sdk

import androidx.work.Configuration
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.appinfo.TimeSpan
import app.brimevio.BrimevioComponent
import app.worker.ComponentRegistry
import co.brimevio.plus.messages.upstream.UserAttributeMessage
import co.brimevio.plus.messages.upstream.UserLoginMessage
import co.brimevio.plus.tasks.HttpSenderTask
import com.google.gson.JsonParser
import com.mivivel.altafi.tvonline.Screens
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.server.SdkServer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * Upstream messages handed to the post office are kept in the message store and go to the SDK's
 * server in parcels from the HTTP sending task, which WorkManager runs.
 */
@RunWith(RobolectricTestRunner::class)
class UpstreamSendTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val core get() = ComponentRegistry.getComponent(BrimevioComponent::class.java)!!
    private val store get() = app.getSharedPreferences("brimevio_message_store", 0)

    private lateinit var server: SdkServer

    @Before
    fun startTheAppWithTheSdkServer() {
        server = SdkServer.start(0)
        System.setProperty("brimevio.syncEndpoint", server.baseUrl() + "brimevio-events/app/")
        // A WorkManager of this test: Robolectric's network never meets the task's constraint, so the test runs the task.
        Screens.useWorkManager(Configuration.Builder().setTaskExecutor(Executors.newSingleThreadExecutor()))
        Screens.installProviders()
    }

    @After
    fun stopTheServer() {
        // The property is cleared after each test so that one server's endpoint does not carry
        // into the next test's start.
        System.clearProperty("brimevio.syncEndpoint")
        server.stop()
    }

    private fun sendLoginAndAttributes() {
        core.postOffice.sendMessage(UserLoginMessage(true, "user-7", TimeSpan(1_700_000_000_000, TimeUnit.MILLISECONDS)))
        core.postOffice.sendMessage(UserAttributeMessage(firstName = "Sara", phoneNumber = "09120000000", attrs = mapOf("plan" to "gold")))
        // Two messages show up as two entries in the store file. The wait fails the test if they
        // are not written in time.
        assertTrue(Screens.idleUntil { store.all.size == 2 })
    }

    /**
     * Reads the work infos under the unique name of the direct sender, blocking on the returned
     * future.
     */
    private fun sendingTask() = WorkManager.getInstance(app).getWorkInfosForUniqueWork("brimevio_upstream_sender_direct").get()

    /** Runs the sending task that the post office scheduled, as WorkManager does once the network is there. */
    private fun runTheSendingTask() {
        assertTrue(sendingTask().any { it.state == WorkInfo.State.ENQUEUED })
        // The task is built and run directly instead of through WorkManager. Its result is
        // expected to be success even when the server fails, as the failing-server test shows.
        assertEquals(ListenableWorker.Result.success(), HttpSenderTask().perform(Data.EMPTY).blockingGet())
    }

    /**
     * A parcel is a JSON object with a "messages" array, and each message is an object with a
     * numeric "type" and a "body".
     */
    private fun messagesOf(parcel: String) = JsonParser.parseString(parcel).asJsonObject["messages"].asJsonArray.map { it.asJsonObject }

    @Test
    fun loginAndAttributesGoInOneParcelAndLeaveTheStore() {
        sendLoginAndAttributes()
        runTheSendingTask()
        assertEquals(1, server.parcels().size)
        // Messages are keyed by type. The bodies checked below show that 66 is the login message
        // and 65 the attribute message.
        val messages = messagesOf(server.parcels()[0]).associateBy { it["type"].asInt }
        assertEquals(setOf(66, 65), messages.keys)
        val login = messages.getValue(66)["body"].asJsonObject
        assertEquals(true, login["login"].asBoolean)
        assertEquals("user-7", login["data"].asString)
        assertEquals(1_700_000_000_000, login["login_time"].asLong)
        val attributes = messages.getValue(65)["body"].asJsonObject
        assertEquals("Sara", attributes["f_name"].asString)
        assertEquals("09120000000", attributes["phone"].asString)
        assertEquals("gold", attributes["attrs"].asJsonObject["plan"].asString)
        // The store is emptied once the parcel has gone. The test waits for this instead of
        // checking at once.
        assertTrue(Screens.idleUntil { store.all.isEmpty() })
    }

    @Test
    fun withTheServerFailingTheMessagesStayAndGoOnALaterRunAfterARestart() {
        // A retry delay of 1 keeps the rescheduled run close enough for the wait below.
        core.configStore.set("upstream_retry_delay", "1")
        sendLoginAndAttributes()
        server.setFailing(true)
        runTheSendingTask()
        // With the server failing, both messages stay in the store.
        assertEquals(2, store.all.size)

        server.setFailing(false)
        // Counts the work infos now, then waits for one more. A new entry shows that the failed
        // run led to another run being scheduled.
        val runs = sendingTask().size
        assertTrue(Screens.idleUntil { sendingTask().size > runs })
        // Installing the providers again restarts the SDK. The new message store must then rebuild
        // both messages from the store file.
        Screens.installProviders()
        assertEquals(2, core.messageStore.getAllMessages().size)
        runTheSendingTask()
        // single() also checks that only this later run delivered a parcel.
        val messages = messagesOf(server.parcels().single()).associateBy { it["type"].asInt }
        assertEquals(setOf(66, 65), messages.keys)
        assertEquals("Sara", messages.getValue(65)["body"].asJsonObject["f_name"].asString)
        // A restored message's body is the JSON it was stored with: its whole numbers stay integers.
        assertEquals("1700000000000", messages.getValue(66)["body"].asJsonObject["login_time"].toString())
        assertTrue(Screens.idleUntil { store.all.isEmpty() })
    }

    @Test
    fun withHttpSyncOffNothingIsSent() {
        // Setting the value to 0 turns HTTP sync off. The task still succeeds, but no parcel
        // reaches the server and both messages stay stored.
        core.configStore.set("http_sync_allowed", "0")
        sendLoginAndAttributes()
        runTheSendingTask()
        assertTrue(server.parcels().isEmpty())
        assertEquals(2, store.all.size)
    }

    @Test
    fun aParcelHoldsAtMostMaxParcelSizeMessages() {
        core.configStore.set("max_parcel_size", "1")
        sendLoginAndAttributes()
        runTheSendingTask()
        // With a limit of one message per parcel, the two messages go as two parcels. They are
        // compared as a set so the test does not depend on which was sent first.
        assertEquals(setOf(listOf(66), listOf(65)), server.parcels().map { parcel -> messagesOf(parcel).map { it["type"].asInt } }.toSet())
    }
}
