/*
 * Settings screen that ties its switches to stored preferences and device-admin state. setupViews
 * wires the back handling, toolbar, uninstall-prevention switch, app-lock switch and theme
 * selector, and creates policyManager. The app-lock switch opens a LockAppDialog to set or remove
 * the password in cache, then re-syncs itself from the stored value. onResume re-reads the
 * tap-target, admin and password state, and it reads policyManager, so setupViews must have run
 * first.
 */
package com.mivivel.altafi.tvonline.ui.setting

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.lifecycleScope
import base.BackPressHandler
import app.ui.HiltBindingActivity
import app.dialog.FragmentInjector
import base.PreventUninstallListener
import base.TapTargetListener
import base.ThemeSwitchListener
import com.mivivel.altafi.tvonline.R
import app.ui.binding.SettingBinding
import com.mivivel.altafi.tvonline.ui.splash.LockAppDialog
import com.mivivel.altafi.tvonline.utils.ThemeState
import com.mivivel.altafi.tvonline.utils.ext.debounce
import javax.inject.Inject
import policy.PolicyManager
import app.tvonline.storage.TvPreferences
import app.ui2.showToastMessage

class SettingActivity : HiltBindingActivity<SettingBinding>() {

    /**
     * Casts the component to FragmentInjector; any other component type throws ClassCastException.
     */
    override fun inject(component: Any) = (component as FragmentInjector).injectSettingActivity(this)


    @Inject
    lateinit var cache: TvPreferences

    /**
     * Not injected; assigned only in setupViews, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var policyManager: PolicyManager

    override val bindingInflater: (inflater: LayoutInflater) -> SettingBinding =
        SettingBinding::inflate

    override fun setupViews() {
        binding?.let {
            val backPressHandler = BackPressHandler(this)
            onBackPressedDispatcher.addCallback(this, backPressHandler)
        }
        binding?.apply {
            toolbar.setup(
                title = getString(R.string.setting),
                icon = listOf(R.drawable.round_settings_toolbar),
            ) { currentIcon -> currentIcon == R.drawable.round_settings_toolbar }
            // Closing plays the left-slide transition instead of the default one.
            toolbar.setOnBackClick {
                finish()
                overridePendingTransition(
                    R.anim.animate_slide_left_enter,
                    R.anim.animate_slide_left_exit
                )
            }
        }
        binding?.apply {
            policyManager = PolicyManager(this@SettingActivity)
            smPreventUninstall.setOnCheckedChangeListener(PreventUninstallListener(this@SettingActivity))
        }
        binding?.apply {
            updateAppLockSwitch()
            smAppLock.setOnCheckedChangeListener { _, isChecked ->
                // Only react when the switch differs from the stored password state
                if (isChecked && cache.password.isEmpty()) {
                    LockAppDialog(this@SettingActivity).apply {
                        // Cancelling leaves the password unchanged, so the re-sync turns the
                        // switch back off.
                        onClose = {
                            dismiss()
                            updateAppLockSwitch()
                        }
                        onPasswordSet = { password ->
                            if (password.isNotEmpty()) {
                                cache.password = password
                                dismiss()
                                updateAppLockSwitch()
                                this@SettingActivity.showToastMessage(
                                    this@SettingActivity.getString(R.string.password_has_set)
                                )
                            }
                        }
                        show()
                    }
                } else if (!isChecked && cache.password.isNotEmpty()) {
                    // Receives the stored password so the dialog can check the user's entry
                    // against it.
                    LockAppDialog(this@SettingActivity, false, false, cache.password).apply {
                        onClose = {
                            dismiss()
                            updateAppLockSwitch()
                        }
                        onPasswordCheck = { isValid ->
                            if (isValid) {
                                dismiss()
                                cache.password = ""
                                updateAppLockSwitch()
                                this@SettingActivity.showToastMessage(
                                    this@SettingActivity.getString(R.string.password_has_delete)
                                )
                            } else {
                                this@SettingActivity.showToastMessage(
                                    this@SettingActivity.getString(R.string.invalid_pass_match)
                                )
                            }
                        }
                        // The stored password is kept, so the re-sync leaves the switch on.
                        onForgetPassword = {
                            dismiss()
                            updateAppLockSwitch()
                            this@SettingActivity.showToastMessage(
                                this@SettingActivity.getString(R.string.forget_password)
                            )
                        }
                        show()
                    }
                }
            }
        }
        binding?.apply {
            val themeState = cache.theme
            // Index order is 0 for LIGHT, 1 for AUTO_SYSTEM and 2 for DARK. The same index picks
            // the label from theme_array below, so the array must list the themes in that order;
            // for DARK, the state is 2 and the label is themeText[2].
            rmtTheme.setState(
                when (themeState) {
                    ThemeState.LIGHT -> 0
                    ThemeState.AUTO_SYSTEM -> 1
                    ThemeState.DARK -> 2
                }
            )
            val themeText = resources.getStringArray(R.array.theme_array)
            ts.setText(themeText[when (themeState) {
                ThemeState.LIGHT -> 0
                ThemeState.AUTO_SYSTEM -> 1
                ThemeState.DARK -> 2
            }])
            // Switching the theme goes through debounce with 300 on lifecycleScope before
            // setDefaultNightMode runs. That call can recreate started activities, including this
            // one.
            val debouncedThemeChange = debounce<ThemeState>(300, lifecycleScope) { state ->
                AppCompatDelegate.setDefaultNightMode(
                    when(state) {
                        ThemeState.LIGHT -> AppCompatDelegate.MODE_NIGHT_NO
                        ThemeState.AUTO_SYSTEM -> AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM
                        ThemeState.DARK -> AppCompatDelegate.MODE_NIGHT_YES
                    }
                )
            }
            rmtTheme.addSwitchObserver(
                ThemeSwitchListener(this, themeText, this@SettingActivity, debouncedThemeChange)
            )
        }
    }

    fun updateAppLockSwitch() {
        // Checked exactly when a non-empty password is stored.
        binding?.smAppLock?.isChecked = cache.password != ""
    }

    override fun onResume() {
        super.onResume()
        binding?.apply {
            // The state is assigned before this resume's listener is attached.
            smTapTarget.isChecked = cache.showTapTargetReminder
            smTapTarget.setOnCheckedChangeListener(TapTargetListener(this@SettingActivity))
        }
        binding?.apply {
            // Read again on every resume, so the switch shows whether the device-admin component
            // is actually active, for example after returning from the system admin screen.
            smPreventUninstall.isChecked = policyManager.devicePolicyManager.isAdminActive(
                policyManager.adminComponent
            )
            // Matches the stored password, so the app-lock listener opens no dialog here.
            smAppLock.isChecked = cache.password.isNotEmpty()
        }
    }

}
