package g5

import android.view.View
import androidx.lifecycle.MutableLiveData

/**
 * Follows the soft keyboard through the window insets of [view]: [keyboardState] holds whether it is shown and its
 * height, and the insets of [insetTypes] become the view's margins.
 */
class KeyboardInsetsHandler(val view: View, val insetTypes: List<Int>) {
    val keyboardState = MutableLiveData<KeyboardState>()

    class KeyboardState(val height: Int, val isVisible: Boolean)
}
