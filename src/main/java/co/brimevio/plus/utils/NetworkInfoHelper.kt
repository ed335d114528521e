package co.brimevio.plus.utils

import android.content.Context
import android.telephony.TelephonyManager

/** The device's network; what it reports comes with data collection. */
class NetworkInfoHelper(val context: Context, val telephonyManager: TelephonyManager?)
