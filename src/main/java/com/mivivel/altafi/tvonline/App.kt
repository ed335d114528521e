/*
 * Sets up the application process. Hilt injects a WorkerFactory and TvPreferences, and WorkManager
 * takes its configuration from that factory. At start, Glide gets SVG support, the default locale
 * and the app's Resources are forced to the "fa" locale, and the stored theme sets AppCompat's
 * night mode. The locale is applied again after every configuration change.
 */
package com.mivivel.altafi.tvonline

import android.content.res.Configuration
import androidx.work.Configuration as WorkConfiguration
import androidx.work.WorkerFactory
import dagger.hilt.android.HiltAndroidApp
import app.di.HiltBaseApplication
import app.tvonline.storage.TvPreferences
import com.mivivel.altafi.tvonline.utils.ThemeState
import androidx.appcompat.app.AppCompatDelegate
import com.bumptech.glide.Glide
import com.mivivel.altafi.tvonline.utils.glide.SvgModule
import java.util.Locale
import javax.inject.Inject

@HiltAndroidApp
class App : HiltBaseApplication(), WorkConfiguration.Provider {

    @Inject
    lateinit var workerFactory: WorkerFactory

    @Inject
    lateinit var cache: TvPreferences

    /**
     * WorkManager asks this Provider for its configuration, so workers are built by the injected
     * factory; workerFactory must already be injected by then.
     */
    override fun getWorkManagerConfiguration(): WorkConfiguration {
        val builder = WorkConfiguration.Builder()
        builder.setWorkerFactory(workerFactory)
        return builder.build()
    }

    /**
     * A configuration change hands Resources the system configuration again, so the "fa" locale is
     * reapplied here as it is in onCreate.
     */
    override fun onConfigurationChanged(newConfig: android.content.res.Configuration) {
        super.onConfigurationChanged(newConfig)

        val locale = Locale("fa")
        Locale.setDefault(locale)
        val resources = resources

        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.locale = locale

        createConfigurationContext(configuration)
        // Writes the locale into the application's own Resources, so string lookups through the
        // app context resolve to "fa".
        resources.updateConfiguration(configuration, resources.displayMetrics)

        createConfigurationContext(configuration)
    }

    override fun onCreate() {
        // Hilt injects workerFactory and cache inside super.onCreate(), so cache.theme can only be
        // read after this call.
        super.onCreate()
        // No annotation processor generates Glide's module list here, so SvgModule registers its SVG decoder and
        // transcoder on the app's Glide itself.
        Glide.get(this).let { SvgModule().registerComponents(this, it, it.registry) }
        val locale = Locale("fa")
        Locale.setDefault(locale)
        val resources = resources

        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        configuration.locale = locale

        createConfigurationContext(configuration)
        resources.updateConfiguration(configuration, resources.displayMetrics)

        createConfigurationContext(configuration)

        // -1: follow system, 1: light, 2: dark
        AppCompatDelegate.setDefaultNightMode(
            when (cache.theme) {
                ThemeState.AUTO_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                ThemeState.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                ThemeState.DARK -> AppCompatDelegate.MODE_NIGHT_YES
            }
        )
    }
}
