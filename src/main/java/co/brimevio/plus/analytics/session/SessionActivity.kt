package co.brimevio.plus.analytics.session

/**
 * An activity of the session flow: when it was first reached, when it was last resumed and the
 * time it has been shown, in milliseconds.
 */
class SessionActivity(
    @JvmField val name: String,
    @JvmField val startTime: Long,
    @JvmField var lastResumeTime: Long,
    @JvmField var duration: Long,
    @JvmField val sourceNotifMessageId: String?
)
