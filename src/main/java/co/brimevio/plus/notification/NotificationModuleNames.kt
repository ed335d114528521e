package co.brimevio.plus.notification

// Smallest versions for the analytics build, where MultiModeErrorHandler case 3 names them: the
// notification module has the real ones.

class NotificationBuildException(message: String) : Exception(message)

enum class NotificationErrorType { UNKNOWN }

enum class NotificationStatus { FAILED }
