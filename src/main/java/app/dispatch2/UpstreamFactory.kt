package app.dispatch2

import android.content.Context
import app.appinfo.AppDetailsProvider
import app.appinfo.LocationProvider
import app.messaging2.CourierRegistry
import app.worker.BrimevioMoshi
import app.worker.ConfigStore
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messaging.MessageStore
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.DeviceIDHelper

/** Holds what the SDK's module starters need; they come with the later modules. */
class UpstreamFactory(
    val privacyConsent: PrivacyConsent,
    val courierRegistry: CourierRegistry,
    val settings: BrimevioSettings,
    val registrationManager: RegistrationManager,
    val postOffice: PostOffice,
    val taskScheduler: TaskScheduler,
    val configStore: ConfigStore,
    val messageStore: MessageStore,
    val context: Context,
    val lifecycle: BrimevioLifecycle,
    val moshi: BrimevioMoshi,
    val topicSubscriber: TopicSubscriber,
    val appDetailsProvider: AppDetailsProvider,
    val deviceIdHelper: DeviceIDHelper,
    val taskRunner: TaskRunner,
    val locationProvider: LocationProvider
)
