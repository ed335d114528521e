package actions

import android.content.Context
import app.worker.BrimevioMoshi
import co.brimevio.plus.notification.actions.ActionContext
import co.brimevio.plus.notification.messages.downstream.NotificationMessage

/** Makes the context an action of [NotificationMessage] runs in. */
class ActionContextFactory(val context: Context, val moshi: BrimevioMoshi) {
    fun create(notification: NotificationMessage) = ActionContext(notification, context, moshi)
}
