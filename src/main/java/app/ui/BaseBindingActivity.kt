package app.ui

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.WindowInsetsController
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.ui2.isDarkMode
import app.ui2.resolveThemeAttr
import com.mivivel.altafi.tvonline.R
import androidx.viewbinding.ViewBinding
import java.io.PrintWriter
import java.io.StringWriter
import java.util.Locale

/**
 * Every activity built on this forces the "fa" locale and fullscreen, and follows the app's night mode. It also
 * creates the binding before setupViews and then onReady run.
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity() {
    var binding: VB? = null

    abstract val bindingInflater: (LayoutInflater) -> VB
    open fun setupViews() {}
    open fun init() {}
    open fun viewHandler() {}
    open fun initListeners() {}
    open fun initObservers() {}
    open fun onReady() {}

    /**
     * Final so subclasses cannot bypass the locale. The process default locale and the base
     * context's configuration both switch to "fa" before the activity reads any resources.
     */
    public final override fun attachBaseContext(newBase: Context) {
        val myLocale = Locale("fa")
        Locale.setDefault(myLocale)
        val resources = newBase.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(myLocale)
        configuration.locale = myLocale
        newBase.createConfigurationContext(configuration)
        // Also rewrites newBase's own Resources in place, so lookups made through them resolve in
        // "fa" too.
        resources.updateConfiguration(configuration, resources.displayMetrics)
        val context = newBase.createConfigurationContext(configuration)
        super.attachBaseContext(context)
    }

    /**
     * Reapplies "fa" after every configuration change. Without this, a system locale change would
     * bring back the device language in resources.
     */
    final override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val myLocale = Locale("fa")
        Locale.setDefault(myLocale)
        val res = resources
        val conf = Configuration(res.configuration)
        conf.setLocale(myLocale)
        conf.locale = myLocale
        createConfigurationContext(conf)
        res.updateConfiguration(conf, res.displayMetrics)
        createConfigurationContext(conf)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // No night mode of its own: the app-wide one (App, the settings' theme switch) applies.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_UNSPECIFIED
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        val content = window.decorView.findViewById<View>(android.R.id.content)!!
        // Drops only the top inset, so content extends under the status bar area while keeping the
        // left, right and bottom insets.
        ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                insets.replaceSystemWindowInsets(
                    insets.systemWindowInsetLeft,
                    0,
                    insets.systemWindowInsetRight,
                    insets.systemWindowInsetBottom
                )
            } else insets
        }
        ViewCompat.requestApplyInsets(content)
        val colorFrom = resolveThemeAttr(android.R.attr.colorBackground)
        val colorFrom2 = resolveThemeAttr(android.R.attr.colorBackground)
        val between1 = Color.argb(
            (Color.alpha(colorFrom2) * 0.5f).toInt(),
            Color.red(colorFrom2),
            Color.green(colorFrom2),
            Color.blue(colorFrom2)
        )
        val colorTo = resolveThemeAttr(android.R.attr.colorBackground)
        val myLocale = Locale("fa")
        Locale.setDefault(myLocale)
        val res = resources
        val conf = Configuration(res.configuration)
        conf.setLocale(myLocale)
        conf.locale = myLocale
        createConfigurationContext(conf)
        res.updateConfiguration(conf, res.displayMetrics)
        createConfigurationContext(conf)
        // The title comes from the manifest label. A labelRes of 0 means no label resource, so the
        // title is left unchanged. A lookup failure is only logged.
        try {
            val info = packageManager.getActivityInfo(componentName, PackageManager.GET_META_DATA)
            if (info.labelRes != 0) {
                setTitle(info.labelRes)
            }
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace();
            val sw = StringWriter()
            val pw = PrintWriter(sw)
            e.printStackTrace(pw)
            pw.flush()
            val stackInfo = sw.toString()
            Log.e("TAG", stackInfo)
        }
        // The binding exists from here until onDestroy, so subclasses may use it in setupViews and
        // onReady.
        binding = bindingInflater.invoke(layoutInflater)
        ViewCompat.setImportantForAccessibility(
            requireNotNull(binding).root,
            ViewCompat.IMPORTANT_FOR_ACCESSIBILITY_AUTO
        )
        setContentView(requireNotNull(binding).root)

        WindowCompat.setDecorFitsSystemWindows(window, false)
        getWindow().setStatusBarColor(Color.TRANSPARENT)
        // light status and navigation bar appearance unless in dark mode
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insetsController: WindowInsetsController? =
                getWindow().getDecorView().getRootView().windowInsetsController
            insetsController?.let {
                it.setSystemBarsAppearance(
                    if (isDarkMode()) 0
                    else WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
                );
                it.setSystemBarsAppearance(
                    if (!isDarkMode()) WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                    else 0,
                    WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
                );
            }

        } else {
            val light = ContextCompat.getColor(this, R.color.backgroundColorLight)
            val dark = ContextCompat.getColor(this, R.color.backgroundColorDark)
            // Below API 27 the navigation bar is always dark, whatever the mode.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                getWindow().setNavigationBarColor(dark)
            } else {
                val navBarColor = if (isDarkMode()) dark else light
                getWindow().setNavigationBarColor(navBarColor)
            }
            // Below API 23 the status bar is always dark; otherwise it follows dark mode.
            getWindow().setStatusBarColor(
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) dark else if (isDarkMode()
                ) dark else light
            )
        }

        // The hooks run in this order, after the content view is set.
        setupViews()
        init()
        viewHandler()
        initListeners()
        initObservers()
        onReady()

        // setSystemUiVisibility replaces earlier flags with FULLSCREEN alone. Because it runs
        // last, it overrides any visibility flags set during setupViews or onReady.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN)
    }

    companion object {
        const val NONE = 0x00000000
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Releases the view tree so the binding is not held after the activity is destroyed.
        binding = null
    }
}
