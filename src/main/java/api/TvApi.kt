/*
 * Retrofit calls for the TV data: one fetch of everything, a paged listing, a paged search, and a
 * form post that reports a problem with an episode. Each call suspends and returns the raw
 * Response, so the caller must check its status.
 */
package api

import com.mivivel.altafi.tvonline.domain.model.MovieResponse
import com.mivivel.altafi.tvonline.domain.model.ResponseAllData
import com.mivivel.altafi.tvonline.domain.model.ResponseReport
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TvApi {
    @GET("tv/all")
    suspend fun getAllData(): Response<ResponseAllData>

    /**
     * A null query is left out of the URL, while page and limit are always sent.
     */
    @GET("tv/page")
    suspend fun getTvPage(
        @Query("query") query: String?,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<List<MovieResponse>>

    @GET("tv/search")
    suspend fun searchPage(
        @Query("search") search: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<List<MovieResponse>>

    /**
     * Any null field among the five is dropped from the form body.
     */
    @FormUrlEncoded
    @POST("tv/report")
    suspend fun sendReport(
        @Field("token") token: String?,
        @Field("episodeId") episodeId: String?,
        @Field("reportType") reportType: String?,
        @Field("description") description: String?,
        @Field("phone") phone: String?
    ): Response<ResponseReport>
}
