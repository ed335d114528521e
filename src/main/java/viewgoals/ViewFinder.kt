package viewgoals

import app.callbacks.ViewGoalData

/** Checks and reports of a goal's view goals and of the activity funnel. */
object ViewFinder {
    /** Every view goal has a value among its targets, or has no targets. */
    @JvmStatic fun viewGoalsMatch(viewGoals: List<ViewGoalData>) =
        viewGoals.all { it.targetValues.isEmpty() || it.currentValue in it.targetValues }

    /** The funnel's last activity is [activityName]. */
    @JvmStatic fun activityMatches(activityName: String, activities: List<String>) = activities.lastOrNull() == activityName

    @JvmStatic fun toValueMap(viewGoals: List<ViewGoalData>) =
        LinkedHashMap<String, String?>().apply { viewGoals.filter { it.currentValue != null }.forEach { put(it.viewID, it.currentValue) } }

    /** The view goals whose view was not found. */
    @JvmStatic fun toValueList(viewGoals: List<ViewGoalData>) = ArrayList(viewGoals.filter { it.currentValue == null }.map { it.viewID })
}
