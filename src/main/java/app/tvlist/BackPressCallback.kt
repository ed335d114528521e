/*
 * Handles the back button on the main screen. An open side menu is closed first. If the screen is
 * away from the top banner, back scrolls to the top and resets bannerPosition. At the top, back
 * exits right away when isNetworkAvailable is already true. Otherwise the first press sets that
 * flag, shows the exit toast and posts a task to run after 2000 ms.
 */
package app.tvlist

import androidx.activity.OnBackPressedCallback
import androidx.activity.i_2
import app.ui.binding.ActivityMainBinding
import app.ui2.showToast
import com.mivivel.altafi.tvonline.R
import com.mivivel.altafi.tvonline.ui.main.MainActivity

class BackPressCallback(
    val binding: ActivityMainBinding, val activity: MainActivity
) : OnBackPressedCallback(enabled = true) {
    override fun handleOnBackPressed() {
        with(binding) {
            if (root.isMenuVisible) {
                root.closeMenu()
            } else {
                if (activity.bannerPosition == 0) {
                    if (activity.isNetworkAvailable) {
                        activity.finish()
                    } else {
                        activity.isNetworkAvailable = true
                        activity.showToast(activity.getString(R.string.exitApp))
                        activity.binding?.root?.postDelayed(i_2(9, activity), 2000L)
                    }
                } else {
                    nestedScrollView.scrollTo(0, 0)
                    activity.bannerPosition = 0
                }
            }
        }
    }
}
