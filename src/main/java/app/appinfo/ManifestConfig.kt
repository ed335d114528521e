/*
 * Reads typed values from the app's manifest metadata Bundle, which is held in second. The Context
 * constructor fetches that bundle through the package manager and stores the context in first.
 * When the bundle is null, both getters return the caller's default.
 */
package app.appinfo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import co.brimevio.plus.BrimevioManifestException

import java.util.Locale

open class ManifestConfig(val first: Any?, val second: Any?) {

    // خواندن متادیتای مشخصات اپلیکیشن
    constructor(context: Context) : this(context, readMetaData(context))

    fun getBooleanFlag(key: String, default: Boolean): Boolean {
        val metaData = second as Bundle?
        val value = metaData?.get(key)
        // Built on every call, but thrown only for an unsupported value.
        val error = BrimevioManifestException(
            "Invalid value for key '$key' in manifest, should be either 'true' or 'false'"
        )
        // Accepted values are a Boolean, a string matched case-insensitively ("Yes" → true, "0" →
        // false), or the integers 0 and 1. Any other string or number, such as 2 or "maybe",
        // throws.
        return when (value) {
            is Boolean -> value
            is String -> when (value.lowercase(Locale.ROOT)) {
                "1", "yes", "true" -> true
                "0", "no", "false" -> false
                else -> throw error
            }
            is Int -> when (value) {
                0 -> false
                1 -> true
                else -> throw error
            }
            null -> default
            else -> throw error
        }
    }

    fun getStringOrDefault(key: String, default: String): String {
        val metaData = second as Bundle?
        var result = default
        if (metaData != null) {
            // Bundle.getString returns the default when the key is missing, holds null or holds a
            // non-string value, so an integer stored under the key also yields the default.
            val string = metaData.getString(key, default)
            if (string != null) {
                result = string
            }
        }
        return result
    }

    private companion object {
        /**
         * خواندن اطلاعات پیکره بندی از پکیج مشخص
         */
        private fun readMetaData(context: Context): Bundle? {
            return context.packageManager?.run {
                try {
                    // An unknown package name yields a null bundle instead of an exception.
                    getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)?.metaData
                } catch (ex: PackageManager.NameNotFoundException) {
                    null
                }
            }
        }
    }
}
