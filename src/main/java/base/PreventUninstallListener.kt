package base

import android.app.admin.DevicePolicyManager
import android.content.Intent
import android.widget.CompoundButton
import com.mivivel.altafi.tvonline.ui.setting.SettingActivity

/**
 * The "prevent uninstall" switch: on asks the system to make the app a device admin, off gives the
 * admin rights up. The switch is set again from the real state on every resume, so only a change
 * away from that state acts.
 */
class PreventUninstallListener(
    private val activity: SettingActivity,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val policyManager = activity.policyManager
        val isAdmin = policyManager.devicePolicyManager.isAdminActive(policyManager.adminComponent)
        if (isChecked && !isAdmin) {
            val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
            intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, policyManager.adminComponent)
            activity.startActivity(intent)
        } else if (!isChecked && isAdmin) {
            policyManager.devicePolicyManager.removeActiveAdmin(policyManager.adminComponent)
        }
    }
}
