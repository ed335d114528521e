package co.brimevio.plus

/** A topic's subscription or unsubscription failed in a courier. */
class TopicSubscriptionException(message: String) : Exception(message)
