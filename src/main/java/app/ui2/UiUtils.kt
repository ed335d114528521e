/*
 * Activity helpers for dark-mode detection, Alerter banners and a custom toast. createAlerter
 * builds the shared banner setup. The error and success variants add a background and an icon, the
 * info variant keeps the defaults, and each variant shows the banner at once.
 */
package app.ui2

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.Toast
import app.ui.BaseBindingActivity
import app.ui.binding.ToastBinding
import com.mivivel.altafi.tvonline.R
import com.tapadoo.alerter.Alerter

/**
 * Masks uiMode down to the night bits so that other flags in it do not affect the comparison.
 */
fun Activity.isDarkMode(): Boolean = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

fun Activity.createAlerter(
    message: String? = null,
    title: String? = null,
    duration: Long? = null,
    gravity: Int? = null
): Alerter {
    "$message\n$title".logMessage("popMessage")

    return Alerter.create(this).apply {
        // Only an explicit Gravity.BOTTOM puts the banner at the bottom; null or any other value
        // uses TOP.
        if (gravity == Gravity.BOTTOM) {
            setLayoutGravity(Gravity.BOTTOM)
        } else {
            setLayoutGravity(Gravity.TOP)
        }
        enableIconPulse(false)
        setTitleAppearance(R.style.txt_title)
        setTextAppearance(R.style.txt_pop)
        enableClickAnimation(false)
        // Without a duration, the banner stays for 3000 ms.
        setDuration(duration ?: 3000L)
        // Title and text are set only when given, so a null argument leaves that field unset.
        title?.let { setTitle(it) }
        message?.let { setText(it) }
    }
}

fun Activity.showErrorAlert(message: String) {
    createAlerter(message).apply {
        setBackgroundResource(R.drawable.bg_alert_error)
        setIcon(R.drawable.ic_error)
    }.show()
}

fun BaseBindingActivity<*>.showInfoAlert(message: String) {
    createAlerter(message).show()
}

fun BaseBindingActivity<*>.showSuccessAlert(message: String) {
    createAlerter(message).apply {
        setBackgroundResource(R.drawable.bg_alert_success)
        setIcon(R.drawable.ic_success)
    }.show()
}

@SuppressLint("InflateParams")
fun BaseBindingActivity<*>.showToastMessage(message: String) {
    // The toast uses an inflated custom layout in place of the system look.
    val binding = ToastBinding.inflate(LayoutInflater.from(this))
    binding.tv.text = message
    val toast = Toast(this)
    // Anchored at the bottom, stretched across the full width and raised 200 px.
    toast.setGravity(Gravity.BOTTOM or Gravity.FILL_HORIZONTAL, 0, 200)
    toast.view = binding.root
    toast.duration = Toast.LENGTH_SHORT
    toast.show()
}
