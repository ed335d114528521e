package lb

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import app.callbacks.ViewGoalData

/** The view of [viewGoalData] in [activity], found by its id name; null when there is none. */
fun findGoalView(activity: Activity, viewGoalData: ViewGoalData): View? {
    val id = activity.resources.getIdentifier(viewGoalData.viewID, "id", activity.packageName)
    return if (id == 0) null else activity.findViewById(id)
}

/** The view of [viewGoalData] in [fragment]'s view, found by its id name; null when there is none. */
fun findGoalView(fragment: Fragment, viewGoalData: ViewGoalData): View? {
    val root = fragment.view ?: return null
    val id = root.resources.getIdentifier(viewGoalData.viewID, "id", root.context.packageName)
    return if (id == 0) null else root.findViewById(id)
}
