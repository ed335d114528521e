package co.brimevio.plus.notification

/**
 * The steps a notification is built in; each one's attempts are counted by the error tracker.
 */
enum class NotificationBuildStep {
    ACTION_INTENT, DISMISS_INTENT, BACKGROUND_IMAGE, CONTENT, BIG_CONTENT, IMAGE, SMALL_ICON, ICON,
    DIALOG_ICON, BUTTONS, TICKER, AUTO_CANCEL, ON_GOING, CHANNEL_ID, LED, SOUND, BADGE, PRIORITY,
    FINALIZE, SOUND_DOWNLOAD, UNKNOWN
}

typealias NotificationStep = NotificationBuildStep

/** Errors of a build that belong to no single step. */
enum class NotificationErrorType { UNKNOWN, CHANNEL, SHOW }

/** The status a notification report carries upstream. */
enum class NotificationStatus(val statusCode: Int) {
    PUBLISHED(1),
    BUILD_FAILED(2),
    PARSE_FAILED(3),
    FAILED(4),
    SCHEDULED(5)
}
