package app.notification

import app.appinfo.TimeSpan
import app.worker.ConfigStore
import co.brimevio.plus.notification.NotificationBuildStep
import java.util.concurrent.TimeUnit

/**
 * How long one attempt of [step] may take: config "notif_build_step_timeout_<step>" in
 * milliseconds; downloads get 30 seconds by default, the other steps 5.
 */
fun ConfigStore.getBuildStepTimeout(step: NotificationBuildStep): TimeSpan {
    val default = when (step) {
        NotificationBuildStep.IMAGE, NotificationBuildStep.ICON, NotificationBuildStep.BACKGROUND_IMAGE,
        NotificationBuildStep.DIALOG_ICON, NotificationBuildStep.SOUND_DOWNLOAD -> 30000L
        else -> 5000L
    }
    return TimeSpan(getLong("notif_build_step_timeout_" + step.name.lowercase(), default), TimeUnit.MILLISECONDS)
}

/** An integer setting, read from the stored configuration at once. */
fun ConfigStore.getIntBlocking(key: String, default: Int): Int = getInteger(key, default)
