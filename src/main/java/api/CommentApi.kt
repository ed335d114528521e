/*
 * Retrofit calls that read an episode's comments or the caller's own comments, and that post a
 * comment. Each call suspends and returns the raw Response, so the caller must check a failing
 * HTTP status; network errors throw.
 */
package api

import com.mivivel.altafi.tvonline.domain.model.ResponseComment
import com.mivivel.altafi.tvonline.domain.model.ResponseMyComment
import com.mivivel.altafi.tvonline.domain.model.ResponseReport
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CommentApi {
    @GET("comments")
    suspend fun getComments(@Query("episodeId") episodeId: String?): Response<List<ResponseComment>>

    @GET("comments/mine")
    suspend fun getMyComments(@Query("token") token: String?): Response<List<ResponseMyComment>>

    /**
     * Retrofit leaves null fields out of the form body, so a null parentId is not sent at all.
     */
    @FormUrlEncoded
    @POST("comments/send")
    suspend fun sendComment(
        @Field("token") token: String?,
        @Field("episodeId") episodeId: String?,
        @Field("comment") comment: String?,
        @Field("parentId") parentId: String?
    ): Response<ResponseReport>
}
