/*
 * TextWatcher that calls onChange only when an edit actually alters the text. The text before each
 * change is stored in the shared lastText ref and compared afterwards, so replacing "a" with "a"
 * triggers nothing.
 */
package app.ui2

import android.text.Editable
import android.text.TextWatcher
import kotlin.jvm.internal.Ref

class TextChangeListener(
    private val lastText: Ref.ObjectRef<String>,
    private val onChange: (String) -> Unit
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        lastText.element = s.toString()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) = Unit

    override fun afterTextChanged(s: Editable?) {
        if (lastText.element == s.toString()) return
        onChange(s.toString())
    }
}
