/*
 * Service entry built from the FCM handler, token store and service manager.
 */
package app.dispatch

import app.worker.BrimevioServiceApi

class FcmModule(
    fcmHandlerImpl: FcmHandlerImpl,
    fcmTokenStore: FcmTokenStore,
    fcmServiceManager: FcmServiceManager
) : BrimevioServiceApi
