package app.messaging2

class RetryState {
    /**
     * Starts at zero attempts and unacknowledged; callers change both fields directly.
     */
    var attempts: Int = 0
    var acknowledged: Boolean = false
}
