/*
 * Handles profile avatar and name updates: each method hands callApi from the base view model a
 * repository request, the matching result event and a callback, and both callbacks set
 * updateSuccess to true regardless of their argument.
 */
package com.mivivel.altafi.tvonline.ui.profile

import com.mivivel.altafi.tvonline.domain.model.ResponseProfileNameUpdate
import com.mivivel.altafi.tvonline.domain.repository.ProfileRepository
import com.mivivel.altafi.tvonline.utils.base.BaseViewModel
import com.google.gson.JsonObject
import livedata.SingleLiveEvent

class ProfileViewModel(val repository: ProfileRepository) : BaseViewModel() {
    val avatarResult = SingleLiveEvent<ResponseProfileNameUpdate>()
    val nameResult = SingleLiveEvent<ResponseProfileNameUpdate>()
    val updateSuccess = SingleLiveEvent<Boolean>()

    fun updateAvatar(body: JsonObject) = callApi(repository.updateAvatar(body), avatarResult, UpdateAvatarCallback(this))

    fun updateName(phone: String, name: String) = callApi(repository.updateName(phone, name), nameResult, UpdateNameCallback(this))
}
