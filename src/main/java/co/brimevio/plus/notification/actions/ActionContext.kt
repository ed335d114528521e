package co.brimevio.plus.notification.actions

import android.content.Context
import app.worker.BrimevioMoshi
import co.brimevio.plus.notification.messages.downstream.NotificationMessage

/** The notification an action runs for, with what the action needs to run. */
class ActionContext(
    @JvmField val notification: NotificationMessage,
    @JvmField val context: Context,
    @JvmField val moshi: BrimevioMoshi
)
