package callbacks

/** The funnel of the session: the activities reached, in order, and the fragments shown in the current one. */
object ActivityTracker {
    @JvmField val activityNames = ArrayList<String>()
    @JvmField var fragmentsByActivity = LinkedHashMap<String, MutableList<String>>()
}
