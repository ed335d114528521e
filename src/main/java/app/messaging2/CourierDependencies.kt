/*
 * Groups the device ID helper, settings, user credentials, Android context, Moshi wrapper and
 * courier registry into one holder of read-only properties fixed at construction.
 */
package app.messaging2

import android.content.Context
import app.dispatch2.BrimevioSettings
import app.worker.BrimevioMoshi
import co.brimevio.plus.UserCredentials
import co.brimevio.plus.utils.DeviceIDHelper

class CourierDependencies(
    val deviceId: DeviceIDHelper,
    val appManifest: BrimevioSettings,
    val userCredentials: UserCredentials,
    val context: Context,
    val moshi: BrimevioMoshi,
    val courierLounge: CourierRegistry
)
