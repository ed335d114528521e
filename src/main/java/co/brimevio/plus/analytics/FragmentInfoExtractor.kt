package co.brimevio.plus.analytics

import android.content.res.Resources
import androidx.fragment.app.Fragment

/** What sessions and goals know of a fragment: its class, its container's id name and its activity. */
class FragmentInfoExtractor {
    fun extractFragmentInfo(fragment: Fragment): SessionFragmentInfo {
        val containerId = if (fragment.id == 0) "" else try {
            fragment.resources.getResourceEntryName(fragment.id)
        } catch (e: Resources.NotFoundException) {
            ""
        }
        return SessionFragmentInfo(fragment.javaClass.simpleName, containerId, fragment.requireActivity().javaClass.simpleName)
    }
}
