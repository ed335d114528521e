/*
 * Firebase project settings: four identifiers must be assigned before they are read, and two flags
 * come from app settings, defaulting to false.
 */
package app.dispatch

import app.dispatch2.BrimevioSettings

class FcmManifest(val appManifest: BrimevioSettings) {
    lateinit var appId: String
    lateinit var senderId: String

    lateinit var projectId: String
    lateinit var apiKey: String

    val dynamicPreferred: Boolean = appManifest.getBooleanFlag("brimevio_fcm_dynamic_preferred", false)
    val useDefaultFirebase: Boolean = appManifest.getBooleanFlag("brimevio_use_default_firebase", false)
}
