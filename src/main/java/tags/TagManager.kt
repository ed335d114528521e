package tags

import co.brimevio.plus.messaging.PostOffice

/** The app's tags: their changes go upstream through [postOffice]. */
class TagManager(@JvmField val postOffice: PostOffice)
