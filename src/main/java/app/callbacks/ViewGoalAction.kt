package app.callbacks

import android.app.Notification
import android.widget.TextView
import androidx.core.app.NotificationCompat
import io.reactivex.functions.Action
import java.util.concurrent.Callable

/**
 * Kind 0 (run) takes the text of the view [value] as the view goal [target]'s current value. Kind 1
 * (call) is a notification build's finalize step: the notification that the builder [value] makes.
 */
class ViewGoalAction(private val target: Any, val kind: Int, private val value: Any) : Action, Callable<Notification> {
    override fun run() {
        (target as ViewGoalData).currentValue = (value as? TextView)?.text?.toString()
    }

    override fun call(): Notification = (value as NotificationCompat.Builder).build()
}
