package co.brimevio.plus.notification.messages.downstream

/** Smallest version for the analytics build (MultiModeErrorHandler case 3): the notification module has the real message. */
class NotificationMessage
