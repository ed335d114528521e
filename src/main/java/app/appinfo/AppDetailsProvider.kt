/*
 * Reads metadata of an installed package from the PackageManager and builds an ApplicationDetail
 * from it. getApplicationDetail looks up the PackageInfo and hands it to toApplicationDetail,
 * which runs further lookups through getInstallerPackage, getSigningSignatures and isAppHidden2.
 * The companion helpers run the same kinds of lookup on the running app's own package name. Most
 * lookup failures become a fallback value (null, an empty list, "direct" or false) instead of an
 * exception.
 */
package app.appinfo

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build

import co.brimevio.plus.messages.common.ApplicationDetail

import app.encoding.toHex
import app.logging.BrimevioLog

import java.security.MessageDigest
import java.util.Locale

/** Provider for details of installed applications. */
class AppDetailsProvider(private val context: Context) {
    companion object {
        fun getCurrentApplicationDetail(appDetailsProvider: AppDetailsProvider) =
                appDetailsProvider.getApplicationDetail(appDetailsProvider.context.packageName)

        /**
         * Returns null when the package manager is missing, the lookup fails, or versionName
         * itself is null.
         */
        fun getCurrentVersionName(appDetailsProvider: AppDetailsProvider): String? {
            val packageManager = appDetailsProvider.context.packageManager
            try {
                if (packageManager != null) {
                    val packageInfo = packageManager.getPackageInfo(
                        appDetailsProvider.context.packageName,
                        0
                    )
                    if (packageInfo != null) {
                        return packageInfo.versionName
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }

            return null
        }

        fun isCurrentAppHidden(appDetailsProvider: AppDetailsProvider): Boolean {
            val packageName: String = appDetailsProvider.context.packageName
            return appDetailsProvider.isAppHidden2(packageName)
        }

        /**
         * The lint suppression covers longVersionCode, which only exists from API 26 (O); the SDK
         * check below keeps older devices away from it.
         */
        @SuppressLint("NewApi")
        fun getCurrentVersionCode(appDetailsProvider: AppDetailsProvider): Long? {
            val packageManager = appDetailsProvider.context.packageManager
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    try {
                        if (packageManager != null) {
                            val packageInfo =
                                packageManager.getPackageInfo(appDetailsProvider.context.packageName, 0)
                            if (packageInfo != null) {
                                return packageInfo.longVersionCode
                            }
                        }
                    } catch (ex: NoSuchMethodError) {
                        if (packageManager != null) {
                            val packageInfo = packageManager.getPackageInfo(appDetailsProvider.context.packageName, 0)
                            if (packageInfo != null) {
                                return packageInfo.versionCode.toLong()
                            }
                        }
                    }
                } else if (packageManager != null) {
                    val packageInfo = packageManager.getPackageInfo(appDetailsProvider.context.packageName, 0)
                    if (packageInfo != null) {
                        return packageInfo.versionCode.toLong()
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                return null
            }

            return null
        }
    }

    /**
     * Generates [ApplicationDetail] from a packageName
     */
    fun getApplicationDetail(packageName: String): ApplicationDetail? {
        // Flags 0 request only the basic PackageInfo fields; an unknown package name gives null.
        val pm = context.packageManager
        return try {
            val pkgInfo = pm.getPackageInfo(packageName, 0)
            pkgInfo.toApplicationDetail()
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Get APK signing signature(s)
     */
    fun getSigningSignatures(packageName: String): List<String> {
        // Any exception, including a null signingInfo or signatures hitting !!, is logged and
        // turns into an empty list.
        return try {
            val context = this@AppDetailsProvider.context
            val sdkInt = Build.VERSION.SDK_INT
            // Android P and beyond
            if (sdkInt >= Build.VERSION_CODES.P) {
                // GET_SIGNING_CERTIFICATES and signingInfo need API 28 (P).
                val signInfo =
                    context.packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNING_CERTIFICATES).signingInfo!!
                // With several signers, apkContentsSigners holds all current signers; with one
                // signer, signingCertificateHistory also lists certificates replaced by key
                // rotation.
                if (signInfo.hasMultipleSigners()) {
                    return signInfo.apkContentsSigners.map {
                        // In Java's MessageDigest, "SHA" names SHA-1; each signature's bytes are
                        // digested, turned to text by toHex and upper-cased with Locale.ROOT, so
                        // the device locale can't change the letters.
                        val md = MessageDigest.getInstance("SHA")
                        md.update(it.toByteArray())
                        md.digest().toHex().uppercase(Locale.ROOT)
                    }
                } else {
                    return signInfo.signingCertificateHistory.map {
                        val md = MessageDigest.getInstance("SHA")
                        md.update(it.toByteArray())
                        md.digest().toHex().uppercase(Locale.ROOT)
                    }
                }
            }
            // Android versions lower than P
            else {
                // Below P only the deprecated GET_SIGNATURES flag is available, and its result has
                // no rotation history.
                val signatures = context.packageManager
                    .getPackageInfo(
                        packageName,
                        PackageManager.GET_SIGNATURES
                    )
                    .signatures!!

                signatures.map {
                    val md = MessageDigest.getInstance("SHA")
                    md.update(it.toByteArray())
                    md.digest().toHex().uppercase(Locale.ROOT)
                }
            }
        } catch (e: Exception) {
            BrimevioLog.instance.error("Failed to get App signature of $packageName. ", e)
            listOf()
        }
    }

    /**
     * Get the installer package name, or 'direct' if the installation source is unknown
     */
    fun getInstallerPackage(packageName : String): String {
        // getInstallerPackageName gives null when the installer is not recorded, for example a
        // sideloaded APK, and that case becomes "direct".
        return try {
            val installerPackageName: String =
                @Suppress("DEPRECATION")
                context.packageManager.getInstallerPackageName(packageName) ?: "direct"
            installerPackageName
        } catch (e: IllegalArgumentException) {
            // The platform throws IllegalArgumentException for a package that isn't installed;
            // that case also reports "direct".
            BrimevioLog.instance.warn("Utils", "Error getting installer source. Setting installer to direct")
            "direct"
        }
    }

    /**
     * Check if app is hidden from launcher
     */
    fun isAppHidden2(packageName: String): Boolean {
        val context = this@AppDetailsProvider.context
        val pm = context.packageManager
        // The intent has no action, so any activity of the package with the launcher category
        // matches.
        val intent = Intent().apply {
            addCategory(Intent.CATEGORY_LAUNCHER)
            setPackage(packageName)
        }

        val resolveInfoList = try {
            // MATCH_DISABLED_COMPONENTS keeps disabled launcher activities in the result, so their
            // state can be checked below instead of their silently dropping out.
            pm.queryIntentActivities(intent, PackageManager.MATCH_DISABLED_COMPONENTS or PackageManager.MATCH_ALL)
        } catch (e: NullPointerException) {
            return false
        }
        // A package with no launcher activity at all counts as hidden.
        if (resolveInfoList.isEmpty()) {
            return true
        }
        for (resolveInfo in resolveInfoList) {
            // Only entries of the queried package are checked.
            if (resolveInfo.activityInfo.packageName == packageName) {
                // Any other state moves on to the next launcher entry
                when (context.packageManager.getComponentEnabledSetting(ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name))) {
                    // DEFAULT means no runtime override, so the manifest's enabled flag decides;
                    // an activity declared android:enabled="false" gives true.
                    PackageManager.COMPONENT_ENABLED_STATE_DEFAULT -> return !resolveInfo.activityInfo.isEnabled

                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED -> return true

                    PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED -> return true
                }
            }
        }
        // Reached only when every matching entry has a state other than the three above (for
        // example explicitly ENABLED), or no entry belongs to the package.
        return false
    }

    /**
     * Transforms a [PackageInfo] to [ApplicationDetail]
     */
    fun PackageInfo.toApplicationDetail(): ApplicationDetail {

        fun getApplicationName(pm: PackageManager, info: PackageInfo): String {
            return pm.getApplicationLabel(info.applicationInfo!!).toString()
        }

        // firstInstallTime and lastUpdateTime are epoch milliseconds from PackageInfo; the
        // installer, signature and hidden values each make their own PackageManager calls.
        return ApplicationDetail(
            packageName,
            versionName,
            getInstallerPackage(packageName),
            firstInstallTime,
            lastUpdateTime,
            getApplicationName(
                context.packageManager,
                this
            ),
            getSigningSignatures(packageName),
            isAppHidden2(packageName)
        )
    }
}
