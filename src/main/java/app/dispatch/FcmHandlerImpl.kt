/*
 * Holds a token store and messaging instance, and declares no members.
 */
package app.dispatch

import co.brimevio.plus.fcm.FcmMessaging

class FcmHandlerImpl(private val fcmTokenStore: FcmTokenStore, private val fcmMessaging: FcmMessaging)
