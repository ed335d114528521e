package messages

/** The fragment a goal is set on: its class name, another name it may have, and its container's id. */
class GoalFragmentInfo(
    @JvmField val name: String,
    @JvmField val alternativeName: String?,
    @JvmField val containerId: String
)
