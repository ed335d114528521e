package com.mivivel.altafi.tvonline.domain.repository

import retrofit2.Response
import api.ProfileApi
import com.mivivel.altafi.tvonline.domain.model.ResponseProfileNameUpdate
import com.mivivel.altafi.tvonline.utils.base.BaseRepository
import kotlinx.coroutines.flow.Flow
import com.google.gson.JsonObject

class ProfileRepository constructor(private val profileApi: ProfileApi) : BaseRepository() {
    /**
     * The Gson JsonObject is passed through exactly as the caller built it and may be null.
     */
    fun updateAvatar(avatarRequest: JsonObject?): Flow<Response<ResponseProfileNameUpdate>> =
        callApi {
            profileApi.updateAvatar(avatarRequest)
        }

    fun updateName(
        firstName: String?,
        lastName: String?
    ): Flow<Response<ResponseProfileNameUpdate>> =
        callApi {
            profileApi.updateName(firstName, lastName)
        }
}
