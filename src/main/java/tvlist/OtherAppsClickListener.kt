package tvlist

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.view.View
import app.ui.binding.ActivityMainBinding
import app.ui2.showToast
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.ui.main.MainActivity

/**
 * The drawer's "other apps" item: closes the menu and opens the developer's page of apps (a placeholder address) in
 * whatever app views web links; with none installed it says so.
 */
class OtherAppsClickListener(val binding: ActivityMainBinding, val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        binding.root.toggleMenu()
        try {
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(OTHER_APPS_URL)))
        } catch (ex: ActivityNotFoundException) {
            activity.showToast(activity.getString(R.string.action_view_browser_not_found))
        }
    }

    companion object {
        const val OTHER_APPS_URL = "https://developer.example/apps"
    }
}
