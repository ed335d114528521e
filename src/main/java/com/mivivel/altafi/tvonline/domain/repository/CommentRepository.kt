/*
 * Wraps CommentApi calls as Flows: each method hands its arguments unchanged to the matching
 * CommentApi call inside the callApi block inherited from BaseRepository and returns that block's
 * Flow of Retrofit Response.
 */
package com.mivivel.altafi.tvonline.domain.repository

import retrofit2.Response
import api.CommentApi
import com.mivivel.altafi.tvonline.domain.model.ResponseComment
import com.mivivel.altafi.tvonline.domain.model.ResponseMyComment
import com.mivivel.altafi.tvonline.domain.model.ResponseReport
import com.mivivel.altafi.tvonline.utils.base.BaseRepository
import kotlinx.coroutines.flow.Flow

class CommentRepository constructor(private val commentApi: CommentApi) : BaseRepository() {
    fun getComments(episodeId: String?): Flow<Response<List<ResponseComment>>> =
        callApi {
            commentApi.getComments(episodeId)
        }

    fun getMyComments(token: String?): Flow<Response<List<ResponseMyComment>>> =
        callApi {
            commentApi.getMyComments(token)
        }

    /**
     * All four arguments are nullable and go to sendComment as given; nothing here checks or trims
     * them.
     */
    fun sendComment(
        token: String?,
        episodeId: String?,
        comment: String?,
        parentId: String?
    ): Flow<Response<ResponseReport>> =
        callApi {
            commentApi.sendComment(token, episodeId, comment, parentId)
        }
}
