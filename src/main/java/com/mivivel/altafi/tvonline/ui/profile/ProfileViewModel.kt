package com.mivivel.altafi.tvonline.ui.profile

import com.mivivel.altafi.tvonline.domain.model.ResponseProfileNameUpdate
import com.mivivel.altafi.tvonline.domain.repository.ProfileRepository
import com.mivivel.altafi.tvonline.utils.base.BaseViewModel
import livedata.LiveEvent

class ProfileViewModel(val repository: ProfileRepository) : BaseViewModel() {
    val avatarResult = LiveEvent<ResponseProfileNameUpdate>()
    val nameResult = LiveEvent<ResponseProfileNameUpdate>()
    /**
     * Both UpdateAvatarCallback and UpdateNameCallback set this to true, whatever Boolean they
     * receive.
     */
    val updateSuccess = LiveEvent<Boolean>()
}
