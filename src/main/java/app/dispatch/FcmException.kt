/*
 * A failure that carries the underlying exception alongside its message.
 */
package app.dispatch

class FcmException(message: String, val cause: Exception) : FcmFailure(message)
