/*
 * A single Retrofit call that posts a phone number as a form field and returns the raw Response
 * for the caller to check.
 */
package api

import com.mivivel.altafi.tvonline.domain.model.ResponseLogin
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface LoginApi {
    @FormUrlEncoded
    @POST("login/send-phone")
    suspend fun sendPhone(@Field("phone") phone: String): Response<ResponseLogin>
}
