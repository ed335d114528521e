package co.brimevio.plus.utils

import android.content.Context
import app.dispatch2.BrimevioSettings
import app.messaging2.CourierRegistry

/** The device's identifiers; what it reports comes with push registration. */
class DeviceIDHelper(val context: Context, val settings: BrimevioSettings, val courierRegistry: CourierRegistry)
