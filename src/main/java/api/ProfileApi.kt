/*
 * Retrofit calls that update the profile avatar from a JSON body and the first and last name from
 * form fields. Both calls answer with the same response type.
 */
package api

import com.google.gson.JsonObject
import com.mivivel.altafi.tvonline.domain.model.ResponseProfileNameUpdate
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface ProfileApi {
    @POST("profile/avatar")
    suspend fun updateAvatar(@Body avatarRequest: JsonObject?): Response<ResponseProfileNameUpdate>

    /**
     * Null names are left out of the form body.
     */
    @FormUrlEncoded
    @POST("profile/name")
    suspend fun updateName(
        @Field("firstName") firstName: String?,
        @Field("lastName") lastName: String?
    ): Response<ResponseProfileNameUpdate>
}
