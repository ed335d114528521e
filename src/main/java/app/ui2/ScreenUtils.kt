/*
 * Screen size and density helpers that read the system Resources, so they ignore the app's own
 * configuration.
 */
package app.ui2

import android.content.res.Resources
import android.util.DisplayMetrics
import kotlin.math.roundToInt

fun getScreenHeight(): Int {
    return Resources.getSystem().displayMetrics.heightPixels
}

fun getScreenWidth(): Int {
    return Resources.getSystem().displayMetrics.widthPixels
}

fun String.logMessage(tag: String) {
    // No-op: messages are not logged.
}

/**
 * Scales by the physical horizontal dpi over 160: at 320 xdpi, 10 dp becomes 20 px.
 */
fun dpToPx(dp: Int): Int {
    return (dp * (Resources.getSystem().displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT)).roundToInt()
}
