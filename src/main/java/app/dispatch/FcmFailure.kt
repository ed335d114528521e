package app.dispatch

/**
 * Sealed, so every subclass lives in this package and module.
 */
sealed class FcmFailure(val message: String)
