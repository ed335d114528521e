package scheduling

import android.content.Context

/** What the notification shower needs to wake the screen: the context and its wake lock's tag. */
class Scheduler(val context: Context) {
    val wakeLockTag = "brimevio:notification"
}
