package upstream

import co.brimevio.plus.messaging.PostOffice

/** Holds what sends a message upstream with a chosen priority: the post office. */
class UpstreamSenderHolder(@JvmField val sender: PostOffice)
