/*
 * Small Context and activity helpers: theme attribute lookup, opening a link in another app with a
 * fallback toast, and showing snackbars and toasts.
 */
package app.ui2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.AttrRes
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.ui.about.AboutActivity
import com.google.android.material.snackbar.Snackbar

fun Context.resolveThemeAttr(@AttrRes attrRes: Int): Int {
    val typedValue = TypedValue()
    // resolveRefs is true, so an attribute that points at a resource is followed to its final
    // value; data then holds the raw value, such as a color int.
    theme.resolveAttribute(attrRes, typedValue, true)
    return typedValue.data
}

fun AboutActivity.openUrl(url: String) {
    try {
        var newUrl = url
        if (!url.startsWith("http")) {
            newUrl = "http://$url"
        }
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(newUrl)))
    } catch (ex: ActivityNotFoundException) {
        showToast(getString(R.string.action_view_browser_not_found))
    }
}

fun ViewGroup.showSnackbar(message: String, actionText: String? = null, action: (() -> Unit)? = null) {
    // LENGTH_INDEFINITE keeps the snackbar until it is dismissed or its action is tapped. With a
    // null actionText, Snackbar hides the action button.
    val snackbar = Snackbar.make(this, message, Snackbar.LENGTH_INDEFINITE)

    snackbar.setAction(actionText) { action?.invoke() }

    snackbar.show()
}

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
