/*
 * Builds a NotificationReportMessage from a status and the error tracker's counters for one
 * message, sends it through the PostOffice and then clears those counters.
 */
package app.notification

import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.notification.NotificationStatus
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.notification.messages.upstream.NotificationReportMessage
import app.appinfo.RandomStrings

/**
 * Responsible for reporting build status and build errors
 */
class NotificationStatusReporter(val postOffice: PostOffice,
                                 val errorTracker: NotificationErrorTracker) {


    /**
     * Reports build status with status code and errors
     */
    fun report(message: NotificationMessage, status: NotificationStatus) {
        sendReport(message.messageId, status)
    }

    fun sendReport(messageId: String, status: NotificationStatus) {
        val statusCode = status.statusCode
        val errorStats = errorTracker.errorStats
        // Empty counter maps are sent as null rather than as empty maps.
        val reasons = errorStats[messageId]?.reasonCounts
            ?.takeIf { it.isNotEmpty() }
        val errors = errorStats[messageId]?.errorCounts
            ?.takeIf { it.isNotEmpty() }
        // Lists the recorded steps whose attempt count has reached their limit according to
        // isStepComplete; an id with no stats yields an empty list, which is sent as null.
        val succeeded = errorStats[messageId]?.reasonCounts?.keys?.filter {
            errorTracker.isStepComplete(messageId, it)
        } ?: emptyList()

        val report = NotificationReportMessage(
            messageId,
            statusCode,
            reasons,
            errors,
            succeeded.takeIf { it.isNotEmpty() },
            RandomStrings.randomString(5)
        )

        postOffice.sendMessage(report)

        // Because the entry is removed after sending, a later report for the same id starts from
        // no counters.
        errorStats.remove(messageId)
    }
}
