/*
 * A failure that holds only a message, with no cause.
 */
package app.dispatch

class FcmStatus(message: String) : FcmFailure(message)
