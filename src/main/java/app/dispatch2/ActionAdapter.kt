package app.dispatch2

import co.brimevio.plus.messaging.PostOffice
import okhttp3.Route
import java.lang.reflect.Field

/**
 * One callback class for several unrelated callers: [kind] selects the caller
 * and [target] holds the object the callback works on.
 */
class ActionAdapter(val kind: Int, var target: Any?) {

    /**
     * Each constructor fixes kind to match the type of target: 0 for a PostOffice, 7 for a route
     * set.
     */
    constructor(postOffice: PostOffice) : this(0, postOffice)

    constructor() : this(7, mutableSetOf<Route>())

    override fun toString(): String {
        return when (kind) {
            // Only kind 6 expects target to be a Field. Every method casts target unchecked, so
            // the wrong kind throws ClassCastException.
            6 -> (target as Field).toString()
            else -> super.toString()
        }
    }

    /**
     * Synchronized on this adapter, so concurrent removals from the set are serialized.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        (target as MutableSet<Route>).remove(route)
    }
}
