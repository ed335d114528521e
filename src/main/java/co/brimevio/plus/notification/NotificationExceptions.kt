/*
 * Notification errors as BrimevioException subclasses; the build exception keeps all collected
 * exceptions and uses the first as its cause, so an empty list leaves it without one.
 */
package co.brimevio.plus.notification

import co.brimevio.plus.internal.BrimevioException

class NotificationBuildException(message: String, val exceptions: List<Exception>) :
    BrimevioException(message, exceptions.firstOrNull())

class NotificationStepTimeoutException(message: String) : BrimevioException(message)

class NotificationSoundException(message: String) : BrimevioException(message)

class NotificationInteractionException : BrimevioException("No interaction stats stored for the notification")
