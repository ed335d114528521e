package com.mivivel.altafi.tvonline.domain.repository

import ah.y
import api.ProfileApi
import com.mivivel.altafi.tvonline.domain.model.ResponseProfileNameUpdate
import com.mivivel.altafi.tvonline.utils.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import qc.m

class ProfileRepository constructor(private val profileApi: ProfileApi) : BaseRepository() {
    /**
     * avatarRequest may be null and is forwarded as is. This repository does not check it.
     */
    fun updateAvatar(avatarRequest: m?): Flow<y<ResponseProfileNameUpdate>> =
        callApi {
            profileApi.updateAvatar(avatarRequest)
        }

    /**
     * Both names are nullable and forwarded unchanged, firstName first, then lastName.
     */
    fun updateName(
        firstName: String?,
        lastName: String?
    ): Flow<y<ResponseProfileNameUpdate>> =
        callApi {
            profileApi.updateName(firstName, lastName)
        }
}
