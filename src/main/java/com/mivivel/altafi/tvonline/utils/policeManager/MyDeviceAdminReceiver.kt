/*
 * Shows a toast for each device-admin state change the system reports: enabled, disable requested,
 * and disabled.
 */
package com.mivivel.altafi.tvonline.utils.policeManager

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import com.mivivel.altafi.tvonline.R
import app.ui2.showToast

class MyDeviceAdminReceiver : DeviceAdminReceiver() {
    override fun onDisableRequested(context: Context, intent: Intent): CharSequence? {
        context.showToast(context.getString(R.string.admin_disabled_request))
        // The platform shows any non-null text returned here as a warning before the admin is
        // disabled.
        return super.onDisableRequested(context, intent)
    }

    override fun onDisabled(context: Context, intent: Intent) {
        super.onDisabled(context, intent)
        context.showToast(context.getString(R.string.admin_disabled))
    }

    override fun onEnabled(context: Context, intent: Intent) {
        super.onEnabled(context, intent)
        context.showToast(context.getString(R.string.admin_enabled))
    }
}
