/*
 * Posts true on the view model's smsSent event, which VerifyActivity observes.
 */
package com.mivivel.altafi.tvonline.ui.auth

internal class SendPhoneResultHandler(private val viewModel: LoginViewModel) : (Boolean) -> Unit {
    override fun invoke(sendPhone: Boolean) {
        viewModel.smsSent.value = true
    }
}
