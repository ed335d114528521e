/*
 * Runs phone verification. It reads the phone number from the launching intent and requests a code
 * through the view model's callApi. It then waits for the SMS through the SMS Retriever client and
 * a registered SmsReceiver. When a message arrives, the code is pulled out, typed into the code
 * field and submitted by clicking the verify button. Login results are copied into cache and into
 * code. The receiver is released after the first message or in onDestroy, whichever comes first.
 */
package com.mivivel.altafi.tvonline.ui.auth

import android.content.IntentFilter
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import app.ui.listener.ActionClickListener
import app.ui.listener.VerifyBaseActivity
import app.ui.listener.VerifyEditorActionListener
import com.mivivel.altafi.tvonline.R
import app.ui.binding.VerifyBinding
import com.google.android.gms.auth.api.phone.SmsRetriever
import app.ui2.showErrorAlert
import app.ui2.showSnackbar
import app.listeners.NavClickListener
import app.tvonline.storage.TvPreferences
import sms.SmsReceiver

class VerifyActivity : VerifyBaseActivity<VerifyBinding>(), SmsReceiver.SmsListener {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override val bindingInflater: (LayoutInflater) -> VerifyBinding
        get() = VerifyBinding::inflate

    private val loginViewModel: LoginViewModel by viewModels()
    private var smsReceiver: SmsReceiver? = null
    /**
     * Must be assigned before loginResult emits, because the observer writes to it and an unset
     * lateinit property throws.
     */
    lateinit var cache: TvPreferences

    @JvmField
    var phone = ""

    @JvmField
    var code = ""

    override fun initObservers() {
        loginViewModel.loginResult.observe(this, Observer {
            code = it.code
            cache.name = it.name
            cache.phone = it.phone
            cache.avatar = it.avatar
            cache.date = it.date
        })
        // The snackbar's retry action repeats the same sendPhone call as viewHandler, for the same
        // phone.
        loginViewModel.smsSent.observe(this, Observer {
            binding?.let { b ->
                b.root.showSnackbar(
                    getString(R.string.server_error),
                    getString(R.string.retry_button)
                ) {
                    loginViewModel.callApi(
                        loginViewModel.loginRepository.sendPhone(phone),
                        loginViewModel.loginResult,
                        SendPhoneResultHandler(loginViewModel)
                    )
                }
            }
        })
    }

    override fun viewHandler() {
        binding?.let {
            // The !! throws if the intent has no "PHONE" extra, so this screen requires one.
            phone = intent.getStringExtra("PHONE")!!
            loginViewModel.callApi(
                loginViewModel.loginRepository.sendPhone(phone),
                loginViewModel.loginResult,
                SendPhoneResultHandler(loginViewModel)
            )
            it.edtCode.editText?.setOnEditorActionListener(VerifyEditorActionListener(it))
            it.tvPhone.text = phone
            it.llWrongPhone.setOnClickListener(NavClickListener(this, 2))
            it.btnVerify.setOnClickListener(ActionClickListener(it, DEFAULT_VALUE, this))
            // Listeners are already attached, so if receiver setup throws, the exception is only
            // printed and the code can still be entered by hand.
            try {
                smsReceiver = SmsReceiver().also { receiver ->
                    receiver.smsListener = this
                }
                // The receiver registers for the SMS_RETRIEVED broadcast, which is how the SMS
                // text is delivered.
                ContextCompat.registerReceiver(this, smsReceiver, IntentFilter().apply {
                    addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
                }, ContextCompat.RECEIVER_EXPORTED)
                val client = SmsRetriever.getClient(this)
                val task = client.startSmsRetriever()
                // The Task callbacks do nothing, because the message itself arrives through the
                // broadcast and not through the Task.
                task.addOnSuccessListener(VoidResultHandler)
                task.addOnFailureListener {}
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onSmsRetrieved(message: String?) {
        // Strip the message prefix, the "<#>" marker and the app hash, leaving only the code
        val key = message!!.replace("کد عضویت تلویزیون آنلاین  :", "")
            .trim()
            .replace("<#>", "")
            .trim()
            .replace("sJDK2NovEUc", "")
            .trim()
        binding?.let {
            it.edtCode.editText?.setText(key.trim())
            // performClick runs the same ActionClickListener as a user tap.
            it.btnVerify.performClick()
        }
        // Only the first message is handled. Clearing the field afterwards keeps onDestroy from
        // unregistering the receiver a second time, which would throw.
        smsReceiver?.let {
            unregisterReceiver(it)
            smsReceiver = null
        }
    }

    override fun onDestroy() {
        smsReceiver?.let {
            unregisterReceiver(it)
            smsReceiver = null
        }
        super.onDestroy()
    }

    /**
     * Error and failure both show the same alert.
     */
    override fun onSmsError() {
        showErrorAlert(getString(R.string.sms_error))
    }

    override fun onSmsFailure() {
        showErrorAlert(getString(R.string.sms_error))
    }
}
