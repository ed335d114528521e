/*
 * Splash screen that asks MainViewModel to load all data when created, then writes each section of
 * the result into TvPreferences as a JSON string. After the first result it waits three seconds
 * and routes the user to a password dialog, the login screen or the main screen. The navigationJob
 * field is the shared state that lets later data emissions refresh the cache without starting
 * navigation again.
 */
package com.mivivel.altafi.tvonline.ui.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.tvonline.storage.TvPreferences
import app.ui2.showSnackbar
import app.ui2.showToastMessage
import com.mivivel.altafi.tvonline.R
import app.ui.binding.SplashBinding
import com.mivivel.altafi.tvonline.ui.auth.LoginActivity
import com.mivivel.altafi.tvonline.ui.main.MainActivity
import com.mivivel.altafi.tvonline.ui.main.MainViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ui.base.HiltBaseActivity

@SuppressLint("CustomSplashScreen")
class SplashActivity : HiltBaseActivity<SplashBinding>() {

    private val viewModel: MainViewModel by viewModels()

    /**
     * Stays null until the first allData emission schedules navigation; once it is set, later
     * emissions only rewrite the cached sections.
     */
    private var navigationJob: Job? = null

    @Inject
    lateinit var cache: TvPreferences

    override val bindingInflater: (LayoutInflater) -> SplashBinding
        get() = SplashBinding::inflate

    override fun setupViews() {
        binding?.tvAppVersion?.text = "1.1"
    }

    override fun initObservers() {
        // Every emission shows a server-error snackbar whose retry action calls loadAllData again,
        // which may produce another allData emission handled below.
        viewModel.successSignal.observe(this) {
            binding?.root?.showSnackbar(
                getString(R.string.server_error),
                getString(R.string.retry_button)
            ) {
                viewModel.loadAllData()
            }
        }
        // Each section goes under its own key; a null section passes null as the value, so that
        // key no longer holds the earlier serialized data.
        viewModel.allData.observe(this) { allData ->
            cache.prefs.putString(
                cache.bannerItemKey,
                allData.banner?.let { cache.jsonSerializer.serialize(it) }
            )
            cache.prefs.putString(
                cache.tvGlobalItemKey,
                allData.tvGlobal?.let { cache.jsonSerializer.serialize(it) }
            )
            cache.prefs.putString(
                cache.tvSatelliteItemKey,
                allData.tvSatellite?.let { cache.jsonSerializer.serialize(it) }
            )
            cache.prefs.putString(
                cache.tvProvincialItemKey,
                allData.tvProvincial?.let { cache.jsonSerializer.serialize(it) }
            )
            cache.prefs.putString(
                cache.tvExclusiveItemKey,
                allData.tvExclusive?.let { cache.jsonSerializer.serialize(it) }
            )
            cache.prefs.putString(
                cache.tvRadioItemKey,
                allData.tvRadio?.let { cache.jsonSerializer.serialize(it) }
            )
            cache.prefs.putString(
                cache.tvInternationalItemKey,
                allData.tvInternational?.let { cache.jsonSerializer.serialize(it) }
            )
            // Stops a second navigation when allData fires again, for example after a retry from
            // the snackbar.
            if (navigationJob != null) return@observe
            navigationJob = lifecycleScope.launch {
                // Runs in lifecycleScope, so the wait and the navigation after it are cancelled if
                // the activity is destroyed within the 3000 ms.
                delay(3000)
                // A stored password is checked before the token, so on this path the login screen
                // is never shown and MainActivity opens only after a correct password.
                if (cache.password.isNotEmpty()) {
                    LockAppDialog(this@SplashActivity, false, false, cache.password).apply {
                        // Ends the whole task rather than only this activity, so the app closes.
                        onExit = {
                            finishAndRemoveTask()
                            dismiss()
                        }
                        // On a wrong password the dialog stays open and only a toast is shown, so
                        // the user can try again.
                        onPasswordResult = { success ->
                            if (success) {
                                dismiss()
                                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                                finish()
                            } else {
                                this@SplashActivity.showToastMessage(
                                    getString(R.string.invalid_pass_match)
                                )
                            }
                        }
                        onForgetPassword = {
                            this@SplashActivity.showToastMessage(
                                getString(R.string.forget_password)
                            )
                        }
                    }.show()
                } else {
                    // An empty token sends the user to login; any other value goes straight to the
                    // main screen.
                    if (cache.token.isEmpty()) {
                        // Navigate to Login
                        startActivity(Intent(this@SplashActivity, LoginActivity::class.java))
                    } else {
                        // Navigate to Main
                        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                    }
                    // Called before finish so the zoom animation applies to the activity just
                    // started.
                    overridePendingTransition(
                        R.anim.animate_zoom_enter,
                        R.anim.animate_zoom_exit
                    )
                    finish()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the fetch whose result reaches the allData observer and so drives both caching
        // and navigation.
        viewModel.loadAllData()
    }

}
