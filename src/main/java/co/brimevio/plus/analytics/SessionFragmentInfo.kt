package co.brimevio.plus.analytics

/** A fragment as sessions and goals see it: its class name, its container's id and its activity. */
class SessionFragmentInfo(
    @JvmField val fragmentName: String,
    @JvmField val fragmentId: String,
    @JvmField val activityName: String
)
