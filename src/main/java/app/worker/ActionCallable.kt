/*
 * Runs one of two jobs chosen by type, casting its three untyped arguments to what that job needs.
 * Type 0 takes a mutable list of debug params and returns a Long. Any other type treats the
 * arguments as intent extras, the action service and the message, dismisses the notification and
 * returns Unit.
 */
package app.worker

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import app.logging.BrimevioLog
import co.brimevio.plus.notification.NotificationActionService
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import java.util.concurrent.Callable

/**
 * With [type] 0 reads a Long debug parameter from a list of params,
 * otherwise handles the response of a clicked notification button.
 */
class ActionCallable(val type: Int, val p: Any?, val p2: Any?, val p4: Any?) : Callable<Any> {

    /**
     * A wrong argument type for the chosen branch fails with ClassCastException at the cast.
     */
    override fun call(): Any = when (type) {
        0 -> {
            val debugParams = p as MutableList<String>
            val defaultValue = p2 as Long?
            val defaultParam = p4 as String
            var param: Long

            // With an empty list, the default is returned if given. Otherwise a warning naming
            // defaultParam is logged and 0 is returned.
            if (debugParams.isEmpty()) {
                if (defaultValue != null) param = defaultValue
                else {
                    BrimevioLog.w(
                        "Debug", "Insufficient parameters given for debug command",
                        "Missing Param" to defaultParam
                    )
                    param = 0
                }
            } else {
                // Takes the first entry out of the caller's list, so repeated calls read the
                // params in turn. For example, ["15","x"] yields 15 and then 0, because text that
                // is not a number falls back to 0.
                param = debugParams.removeAt(0).toLongOrNull() ?: 0
            }
            param
        }
        else -> {
            val extras = p as Bundle
            val service = p2 as NotificationActionService
            val message = p4 as NotificationMessage
            val responseValue = extras.getString("response_action")
            var buttonId: String? = null
            // buttonId stays null when the key is absent, and then nothing is cancelled.
            if (extras.containsKey("button_id")) {
                buttonId = extras.getString("button_id", "")
            }
            val notificationManager = service.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Only a "clicked" response with a button_id cancels the notification. Every other
            // response just returns Unit.
            if (responseValue == "clicked") {
                if (buttonId != null) {
                    // Cancels by the hash code of tag when it is non-blank, otherwise of messageId.
                    notificationManager.cancel(
                        if (message.tag?.isNotBlank() == true)
                            message.tag!!.hashCode()
                        else
                            message.messageId.hashCode())
                    // After cancelling, broadcasts the request to close system dialogs such as the
                    // notification shade.
                    val closeIntent = Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)
                    service.context.sendBroadcast(closeIntent)
                }
            }
            // Gives the Callable a non-null result for this branch.
            Unit
        }
    }
}
