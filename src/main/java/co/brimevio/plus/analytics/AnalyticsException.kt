package co.brimevio.plus.analytics

/** An analytics error with the [pairs] that its log shows. */
class AnalyticsException(message: String, @JvmField vararg val pairs: Pair<String, Any?>) : Exception(message)
