package policy

import android.app.Activity
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import com.mivivel.altafi.tvonline.utils.policeManager.MyDeviceAdminReceiver

/**
 * The device-policy service and this app's admin component, as the settings screen reads them to
 * show and change whether the app is a device admin (which keeps it from being uninstalled).
 */
class PolicyManager(activity: Activity) {

    val devicePolicyManager: DevicePolicyManager =
        activity.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager

    val adminComponent: ComponentName = ComponentName(activity, MyDeviceAdminReceiver::class.java)
}
