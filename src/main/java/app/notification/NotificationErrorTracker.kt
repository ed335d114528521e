/*
 * Counts, per message id, how often each notification build step was attempted and how often each
 * error type occurred, and decides when a step has used up its allowed attempts. The counters live
 * in a persisted map whose entries expire after the companion's defaultTtl of three days. Both
 * recording methods read the stats for the id, raise one counter and store the object back.
 * isStepComplete compares a step counter with a configured or built-in limit, and
 * NotificationStatusReporter reads the map and removes the entry once a report is sent.
 */
package app.notification

import app.appinfo.TimedMap
import app.worker.ConfigStore
import app.worker.BrimevioMoshi
import co.brimevio.plus.notification.NotificationErrorType
import co.brimevio.plus.notification.NotificationBuildStep
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.utils.BrimevioStorage
import androidx.activity.q_2

/**
 * Responsible for tracking errors in notification creation process
 */
class NotificationErrorTracker(
    val brimevioConfig: ConfigStore,
    brimevioStorage: BrimevioStorage,
    moshi: BrimevioMoshi
) {

    val errorStats: TimedMap<NotificationErrorStats> =
            brimevioStorage.createTimedMap(
                name = "notif_error_stats",
                valueClazz = NotificationErrorStats::class.java,
                valueAdapter = NotificationErrorStats.Adapter(moshi.moshi),
                defaultTtl = defaultTtl
            )

    /**
     * Increases the number of attempts to retry and execute an specific [reason] step in building
     * notification for the notification [message]
     */
    fun recordReasonCount(message: NotificationMessage, reason: NotificationBuildStep) {
        val messageStats = errorStats[message.messageId] ?: NotificationErrorStats()
        val attempts = messageStats.reasonCounts.getOrElse(reason) { 0 }
        messageStats.reasonCounts[reason] = attempts + 1
        // Storing the object back is what records a freshly created stats object for an id seen
        // for the first time, and what persists the new count.
        errorStats[message.messageId] = messageStats
    }

    /**
     * Records a general purpose error in building the notification for the notification
     * [message]
     */
    fun report(message: NotificationMessage, error: NotificationErrorType) {
        val messageStats = errorStats[message.messageId] ?: NotificationErrorStats()
        val errors = messageStats.errorCounts.getOrElse(error) { 0 }
        messageStats.errorCounts[error] = errors + 1
        errorStats[message.messageId] = messageStats
    }

    /**
     * Whether the maximum number of attempts for [step] has been reached
     */
    fun isStepComplete(messageId: String, step: NotificationBuildStep): Boolean {
        // The config key ends with the step's JSON form, and the default of -1 means nothing is
        // configured, so any configured value of 0 or more overrides the built-in limits; for
        // example, CONTENT with no config gives 4.
        val maxAttempts =
            brimevioConfig.getIntBlocking(
                "notif_build_step_max_attempts_" +
                        brimevioConfig.moshi.adapter(NotificationBuildStep::class.java).toJson(step),
                -1
            )
                .let { configuredMax ->
                    if (configuredMax >= 0) {
                        configuredMax
                    } else {
                        when (step) {
                            NotificationBuildStep.BACKGROUND_IMAGE,
                            NotificationBuildStep.UNKNOWN -> 3
                            NotificationBuildStep.CONTENT -> 4
                            else -> 2
                        }
                    }
                }

        val numAttempts = errorStats[messageId]?.reasonCounts?.getOrElse(step) { 0 } ?: 0

        // For example, BACKGROUND_IMAGE with no config and 3 recorded attempts gives 3 >= 3, so
        // true; a configured limit of 0 makes every step complete at once, even one with no stats.
        return numAttempts >= maxAttempts
    }


    companion object {
        val defaultTtl = q_2.ofDays(3L)
    }
}
