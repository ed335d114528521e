package com.mivivel.altafi.tvonline.utils.base

import androidx.activity.OnBackPressedCallback
import com.mivivel.altafi.tvonline.ui.more.MoreActivity

/**
 * Enabled from the start, so every back press goes to [MoreActivity.handleBack].
 */
class ActivityCallback(val activity: MoreActivity) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        activity.handleBack()
    }
}
