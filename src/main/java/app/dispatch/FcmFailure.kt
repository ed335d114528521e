package app.dispatch

/**
 * Sealed, so every subclass lives in this package and module. [messageId] names the upstream message that failed, when known.
 */
sealed class FcmFailure(val message: String, val messageId: String? = null)
