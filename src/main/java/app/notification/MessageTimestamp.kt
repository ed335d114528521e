package app.notification

import app.appinfo.TimeSpan

/**
 * Represents the timestamp of a message with it's message id
 */
class MessageTimestamp(val messageId: String, val timestamp: TimeSpan)
