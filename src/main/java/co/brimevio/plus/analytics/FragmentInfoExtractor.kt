package co.brimevio.plus.analytics

import androidx.fragment.app.Fragment

/** What sessions and goals know of a fragment: its class, its container's id name and its activity. */
class FragmentInfoExtractor {
    fun extractFragmentInfo(fragment: Fragment): SessionFragmentInfo {
        val containerId = if (fragment.id == 0) "" else fragment.resources.getResourceEntryName(fragment.id)
        return SessionFragmentInfo(fragment.javaClass.simpleName, containerId, fragment.requireActivity().javaClass.simpleName)
    }
}
