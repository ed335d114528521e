/*
 * Formats with Locale.US so the output does not depend on the device locale; for example, %.2f of
 * 1.5 gives 1.50, never 1,50.
 */
package app.ui2

import java.util.Locale

fun format2(format: String, vararg args: Any?): String {
    return java.lang.String.format(Locale.US, format, *args)
}
