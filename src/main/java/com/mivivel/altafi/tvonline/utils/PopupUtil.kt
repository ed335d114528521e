/*
 * Shows a dropdown popup under an anchor view, built from a list of PopupItems. Each item becomes
 * one text row with a start icon. Tapping a row runs its callback and then closes the popup. The
 * content is measured to size the window. After the popup is shown, its window gets dim-behind
 * flags and is updated through the WindowManager.
 */
package com.mivivel.altafi.tvonline.utils

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.PopupWindow

import androidx.annotation.DrawableRes
import androidx.annotation.Keep

import app.ui.binding.PopupMenuItemBinding
import app.ui2.dpToPx
import app.ui2.resolveThemeAttr

import com.mivivel.altafi.tvonline.R
import com.google.android.material.textview.MaterialTextView

import androidx.core.view.ViewCompat

object PopupUtil {

    fun showPopup(
        onView: View,
        listItems: List<PopupItem>
    ) {

        val context = onView.context
        val inflater =
            context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val binding = PopupMenuItemBinding.inflate(inflater)

        // The WRAP_CONTENT size set here is replaced by the measured content size before the popup
        // is shown.
        val popupWindow = PopupWindow(
            binding.root,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        listItems.forEachIndexed { index, item ->
            MaterialTextView(
                binding.root.context,
                null,
                0,
                R.style.txt_h2_medium
            ).let {
                it.text = item.text
                val color =
                    it.context.resolveThemeAttr(android.R.attr.colorControlNormal)
                it.setTextColor(color)
                it.gravity = Gravity.CENTER_VERTICAL
                val params = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                // Only the first row gets 16dp top padding, and only the last row gets 16dp bottom
                // padding. Every other edge gets 4dp. A single item gets 16dp on both edges.
                it.setPadding(
                    dpToPx(8),
                    if (index == 0) dpToPx(16) else dpToPx(4),
                    dpToPx(8),
                    if (index == listItems.lastIndex) dpToPx(16) else dpToPx(4)
                )

                it.layoutParams = params
                it.compoundDrawablePadding = dpToPx(16)
                // Direction 0 is left-to-right, so the relative start drawable always sits on the
                // left.
                ViewCompat.setLayoutDirection(it, 0)
                it.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    item.icon,
                    0,
                    0,
                    0
                )

                // Resolves the theme's selectableItemBackground so rows show pressed feedback.
                // Passing true follows references through to the final resource id.
                TypedValue().also { typedValue ->
                    it.context.theme.resolveAttribute(
                        android.R.attr.selectableItemBackground,
                        typedValue,
                        true
                    )
                    it.setBackgroundResource(typedValue.resourceId)
                    // The item's callback runs before the popup is dismissed.
                    it.setOnClickListener {
                        item.onclick()
                        popupWindow.dismiss()
                    }

                    // Rows are added in list order, so the popup shows items top to bottom as
                    // given.
                    binding.ll.addView(it)
                }
            }
        }

        popupWindow.apply {
            animationStyle = R.style.animation_popup_window
            // Outside-touchable together with focusable lets a touch outside the popup dismiss it.
            isOutsideTouchable = true
            isTouchable = true
            isFocusable = true
        }

        binding.root.measure(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )

        // The measured content size becomes the window size.
        popupWindow.width = binding.root.measuredWidth
        popupWindow.height = binding.root.measuredHeight

        popupWindow.showAsDropDown(
            onView, 0, 0,
            Gravity.BOTTOM
        )

        // Dim effect
        val container = popupWindow.contentView.rootView
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        // This cast works only after showAsDropDown, because only then is the popup root attached
        // to a window with WindowManager params.
        val windowParams =
            container.layoutParams as WindowManager.LayoutParams
        windowParams.flags =
            windowParams.flags or WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or WindowManager.LayoutParams.FLAG_DIM_BEHIND
        // With FLAG_DIM_BEHIND, the content behind the popup is darkened by 20 percent.
        windowParams.dimAmount = 0.2f
        windowManager.updateViewLayout(container, windowParams)
    }

    /**
     * One popup row: a drawable resource shown at the row start, the row text, and the action to
     * run on tap.
     */
    @Keep
    data class PopupItem(
        @DrawableRes val icon: Int,
        val text: String,
        val onclick: () -> Unit,
    )
}
