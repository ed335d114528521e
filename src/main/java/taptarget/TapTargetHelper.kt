package taptarget

import android.app.Activity
import android.view.View
import com.getkeepsafe.taptargetview.TapTarget
import com.getkeepsafe.taptargetview.TapTargetView

/**
 * One step of a walkthrough: highlights a view with a text, and calls onDone when the user taps
 * the highlighted target (so the next step can follow).
 */
object TapTargetHelper {

    fun show(activity: Activity, view: View, text: String, onDone: () -> Unit) {
        TapTargetView.showFor(
            activity,
            TapTarget.forView(view, text).transparentTarget(true),
            object : TapTargetView.Listener() {
                override fun onTargetClick(view: TapTargetView) {
                    super.onTargetClick(view)
                    onDone()
                }
            }
        )
    }
}
