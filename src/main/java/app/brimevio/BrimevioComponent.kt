/*
 * Declares the shared services of the Brimevio SDK as one interface on top of AppComponent. Most
 * members are read-only properties: storage such as messageStore, sharedPreferences and
 * brimevioStorage; scheduling through taskScheduler and taskRunner; networking through httpClient,
 * httpUtils and postOffice; and device data such as telephonyManager, deviceIdHelper and
 * appDetailsProvider. Work reaches the SDK through the two enqueue methods, which take HTTP and
 * upstream sender tasks. config() and getMoshi() return the same types as configStore and
 * httpClient.
 */
package app.brimevio

import android.content.Context
import android.content.SharedPreferences
import android.telephony.TelephonyManager

import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.UserCredentials
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messaging.MessageStore
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.tasks.HttpSenderTask
import co.brimevio.plus.tasks.UpstreamSenderTask
import co.brimevio.plus.utils.DeviceIDHelper
import co.brimevio.plus.utils.HttpUtils
import co.brimevio.plus.utils.NetworkInfoHelper
import co.brimevio.plus.utils.BrimevioStorage

import app.worker.AppComponent
import app.worker.ConfigStore
import app.worker.BrimevioMoshi

import app.dispatch2.PrivacyConsent
import app.dispatch2.BrimevioSettings
import app.dispatch2.RegistrationManager
import app.dispatch2.TaskRunner
import app.dispatch2.TopicSubscriber
import app.dispatch2.UpstreamFactory

import app.messaging.MessageContext
import app.messaging2.CourierRegistry

import app.appinfo.AppDetailsProvider
import app.appinfo.ContextHolder
import app.appinfo.LocationProvider

/**
 * One place to get the shared objects of the Brimevio SDK. Implementations supply every member, and
 * callers build none of these objects themselves.
 */
interface BrimevioComponent : AppComponent {
    val messageStore: MessageStore
    val taskScheduler: TaskScheduler
    val context: Context
    val httpClient: BrimevioMoshi
    val advertisingProvider: MessageContext
    val requestFactory: PrivacyConsent
    val configStore: ConfigStore
    val connectionStore: TopicSubscriber
    val networkInfoHelper: NetworkInfoHelper
    val postOffice: PostOffice
    /**
     * Accepts an HTTP sender task for later execution; which queue or scheduler runs it is decided
     * by the implementation.
     */
    fun enqueueHttpTask(tb: HttpSenderTask)
    val deviceIdHelper: DeviceIDHelper
    val systemInfo: LocationProvider
    val userCredentials: UserCredentials
    val appDetailsProvider: AppDetailsProvider
    val sharedPreferences: SharedPreferences
    val signatureProvider: ContextHolder
    val accountStore: BrimevioSettings
    val telephonyManager: TelephonyManager
    val httpUtils: HttpUtils
    val upstreamFactory: UpstreamFactory
    val taskRunner: TaskRunner
    val upstreamStore: RegistrationManager
    /**
     * The upstream counterpart of enqueueHttpTask, taking an UpstreamSenderTask.
     */
    fun enqueueUpstreamTask(task: UpstreamSenderTask)
    val lifecycle: BrimevioLifecycle
    /** The configuration store, as the SDK's tasks ask for it. */
    fun config(): ConfigStore
    /**
     * Gives the BrimevioMoshi instance as a function, in the same way as config().
     */
    fun getMoshi(): BrimevioMoshi
    val brimevioStorage: BrimevioStorage
    val taskProvider: CourierRegistry
}
