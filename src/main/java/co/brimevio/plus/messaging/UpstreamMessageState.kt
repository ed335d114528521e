package co.brimevio.plus.messaging

import app.appinfo.TimeSpan

/**
 * Where a stored upstream message stands on its way to the server.
 */
sealed class UpstreamMessageState {
    /** Waiting to go into a parcel. */
    object Changed : UpstreamMessageState()

    /** In the parcel [label], waiting for its answer. */
    class Labeled(val label: String) : UpstreamMessageState()

    /** Handed to a courier at [time]. */
    class Sent(val time: TimeSpan) : UpstreamMessageState()
}
