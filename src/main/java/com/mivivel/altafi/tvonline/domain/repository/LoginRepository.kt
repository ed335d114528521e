package com.mivivel.altafi.tvonline.domain.repository

import retrofit2.Response
import api.LoginApi
import com.mivivel.altafi.tvonline.domain.model.ResponseLogin
import com.mivivel.altafi.tvonline.utils.base.BaseRepository
import kotlinx.coroutines.flow.Flow

class LoginRepository constructor(private val loginApi: LoginApi) : BaseRepository() {
    /**
     * The phone string goes to the api unchanged.
     */
    fun sendPhone(phone: String): Flow<Response<ResponseLogin>> =
        callApi {
            loginApi.sendPhone(phone)
        }
}
