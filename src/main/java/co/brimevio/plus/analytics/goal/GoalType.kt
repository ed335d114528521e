package co.brimevio.plus.analytics.goal

/** The kinds of goal, as the goal-reached message names them. */
enum class GoalType(val value: String) {
    ACTIVITY_REACH("activity_reach"),
    FRAGMENT_REACH("fragment_reach"),
    BUTTON_CLICK("button_click")
}
