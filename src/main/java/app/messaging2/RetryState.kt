/*
 * Mutable counter of send attempts plus an acknowledged flag.
 */
package app.messaging2

class RetryState {
    @JvmField var attempts: Int = 0
    @JvmField var acknowledged: Boolean = false
}
