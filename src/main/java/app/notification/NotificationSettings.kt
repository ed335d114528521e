package app.notification

import android.content.Context
import co.brimevio.plus.utils.BrimevioStorage

/** The notification module's settings on this device. */
class NotificationSettings(val context: Context, val storage: BrimevioStorage)
