package app.failure

import app.platform.SuppressionStrategy

/**
 * Calls [Throwable.addSuppressed] only when the Android SDK version is unknown or at least 19,
 * and leaves older versions to the base strategy.
 **/
open class SuppressionAwareHandler : SuppressionStrategy() {
    object SdkVersion {
        // Build.VERSION.SDK_INT read by reflection; null when it is missing or not positive
        val sdkInt: Int? =
            try {
                ((Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null))
                        as? Int).takeUnless {
                    // Keeps null and positive values and turns zero or negative into null.
                    it != null && it <= 0
                }
            } catch (ex: Throwable) {
                // Any reflection failure means the version is unknown.
                null
            }
    }

    final override fun addSuppressed(cause: Throwable, exception: Throwable) {
        // An unknown version also calls addSuppressed directly. Only a known version below 19 goes
        // to the base strategy.
        if (SdkVersion.sdkInt?.takeIf { it < 19 } == null)
        // SDK 19 == KitKat
            cause.addSuppressed(exception)
        else
            super.addSuppressed(cause, exception)
    }
}
