package app.dispatch2

import android.content.Context
import app.appinfo.AppDetailsProvider
import app.appinfo.ContextHolder
import app.messaging2.CourierRegistry
import app.worker.ConfigStore
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.UserCredentials
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.BrimevioStorage
import co.brimevio.plus.utils.DeviceIDHelper

/**
 * Registers the device with its push courier; the registration itself comes with FCM.
 */
class RegistrationManager(
    val context: Context,
    val postOffice: PostOffice,
    val signatureProvider: ContextHolder,
    val deviceIdHelper: DeviceIDHelper,
    val lifecycle: BrimevioLifecycle,
    val configStore: ConfigStore,
    val topicSubscriber: TopicSubscriber,
    val taskScheduler: TaskScheduler,
    val appDetailsProvider: AppDetailsProvider,
    val courierLounge: CourierRegistry,
    val userCredentials: UserCredentials,
    val storage: BrimevioStorage
)
