package permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat

/**
 * Checks a runtime permission and asks for it through a launcher registered for
 * RequestMultiplePermissions, whose callback gets the answers.
 */
object PermissionHelper {

    fun isGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun requestPermission(activity: Activity, launcher: ActivityResultLauncher<Array<String>>, vararg permissions: String) {
        launcher.launch(arrayOf(*permissions))
    }

    /**
     * Gets each asked permission with whether it was granted.
     */
    interface PermissionListener {
        fun onResult(permissions: Map<String, Boolean>)
    }
}
