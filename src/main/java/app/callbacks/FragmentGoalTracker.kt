package app.callbacks

import app.factory.SessionIdStore
import co.brimevio.plus.messaging.PostOffice

/** The fragment goals' tracker: it sends through [postOffice] in the session of [sessionIdProvider]. */
class FragmentGoalTracker(@JvmField val postOffice: PostOffice, @JvmField val sessionIdProvider: SessionIdStore)
