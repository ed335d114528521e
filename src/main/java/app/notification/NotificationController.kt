package app.notification

import co.brimevio.plus.notification.messages.downstream.NotificationMessage

/**
 * Smallest version for the analytics build, where MultiModeErrorHandler case 3 names it: the
 * notification module has the real controller.
 */
class NotificationController(@JvmField val errorReporter: Reporter, @JvmField val statusReporter: Reporter) {
    interface Reporter {
        fun report(message: NotificationMessage, value: Any)
    }
}
