package app.messaging

import app.appinfo.AppDetailsProvider
import app.dispatch2.ActionAdapter
import app.dispatch2.RegistrationManager
import app.worker.ConfigStore
import co.brimevio.plus.messaging.PostOffice
import json.JsonSerializer

/** What a downstream message's handler works with. */
class MessageContext(
    val postOffice: PostOffice,
    val actionAdapter: ActionAdapter,
    val registrationManager: RegistrationManager,
    val topicController: JsonSerializer,
    val brimevioConfig: ConfigStore,
    val appContext: AppDetailsProvider
)
