/*
 * Holds the login repository and two one-shot events that VerifyActivity observes: loginResult for
 * the server response, and smsSent after a send-phone call.
 */
package com.mivivel.altafi.tvonline.ui.auth

import com.mivivel.altafi.tvonline.domain.model.ResponseLogin
import com.mivivel.altafi.tvonline.domain.repository.LoginRepository
import com.mivivel.altafi.tvonline.utils.base.BaseViewModel
import livedata.SingleLiveEvent

class LoginViewModel(
    val loginRepository: LoginRepository,
) : BaseViewModel() {
    val loginResult = SingleLiveEvent<ResponseLogin>()
    val smsSent = SingleLiveEvent<Boolean>()
}
