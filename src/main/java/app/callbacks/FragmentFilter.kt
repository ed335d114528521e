package app.callbacks

import java.util.concurrent.ConcurrentHashMap

/** The goals defined for the app, and the reach and view data that the trackers match. */
class FragmentFilter {
    @JvmField val goals: MutableList<Goal> = mutableListOf()
    @JvmField val definedGoalsDataSet = ConcurrentHashMap<ReachGoalData, Boolean>()
    @JvmField val definedViewGoalsDataSet = ConcurrentHashMap<ViewGoalData, Boolean>()
}
