/*
 * Shows a modal, animated tooltip with the given title above a view. The background and arrow both
 * take the theme's arrowColor attribute, and the text color depends on the current night mode. The
 * tooltip is dismissed by any touch inside or outside it.
 */
package app.ui.tooltip

import app.ui2.resolveThemeAttr

import android.content.res.Configuration
import android.view.Gravity
import android.view.View

import androidx.core.content.ContextCompat

import com.mivivel.altafi.tvonline.R

import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

object TooltipHelper {
    @JvmStatic
    fun showTooltip(view: View, title: String) {
        val anchorView: View = view
        val context = anchorView.context
        val tooltip: SimpleTooltip = SimpleTooltip.Builder(context)
            .anchorView(anchorView)
            .text(title)
            .gravity(Gravity.TOP)
            .transparentOverlay(false)
            .arrowColor(context.resolveThemeAttr(R.attr.arrowColor))
            .animated(true)
            .focusable(true)
            .dismissOnOutsideTouch(true)
            .dismissOnInsideTouch(true)
            .modal(true)
            .backgroundColor(context.resolveThemeAttr(R.attr.arrowColor))
            .textColor(
                when (view.context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. YES gives
                    // gray text, while NO and an undefined mode both give dark text.
                    Configuration.UI_MODE_NIGHT_YES -> ContextCompat.getColor(context, R.color.gray)
                    Configuration.UI_MODE_NIGHT_NO -> ContextCompat.getColor(context, R.color.dark)
                    else -> ContextCompat.getColor(context, R.color.dark)
                }
            )
            .onDismissListener { tooltipView ->
                tooltipView.dismiss()
            }
            .build()
        // Nothing appears until show is called on the instance returned by build.
        tooltip.show()
    }
}
