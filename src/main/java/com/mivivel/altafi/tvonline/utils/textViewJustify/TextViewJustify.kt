package com.mivivel.altafi.tvonline.utils.textViewJustify

import android.content.Context
import android.text.Layout
import android.os.Build
import android.util.AttributeSet
import com.google.android.material.textview.MaterialTextView

/** A text view whose paragraphs are justified (stretched to both edges) where the platform can do it, API 26 on. */
class TextViewJustify @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            justificationMode = Layout.JUSTIFICATION_MODE_INTER_WORD
        }
    }
}
