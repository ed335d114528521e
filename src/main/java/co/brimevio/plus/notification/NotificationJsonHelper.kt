package co.brimevio.plus.notification

/** Marks where the notification module's JSON adapters are made (NotificationJsonAdapterFactory). */
object NotificationJsonHelper
