package permissions

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Checks runtime permissions and asks for them through a launcher registered for
 * RequestMultiplePermissions, whose callback gets the answers.
 */
object PermissionUtils {

    /** True when every one of the permissions is granted. */
    fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    fun requestPermissions(activity: Activity, launcher: ActivityResultLauncher<Array<String>>, vararg permissions: String) {
        launcher.launch(arrayOf(*permissions))
    }
}
