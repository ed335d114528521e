package app.callbacks

import android.view.View
import android.widget.TextView
import io.reactivex.functions.Action

/** Kind 0 takes the text of [view] as the view goal's current value. */
class ViewGoalAction(private val viewGoalData: ViewGoalData, val kind: Int, private val view: View) : Action {
    override fun run() {
        viewGoalData.currentValue = (view as? TextView)?.text?.toString()
    }
}
