/*
 * Holds the comment screens' results as one-shot SingleLiveEvent streams and starts repository
 * calls through the base callApi, passing each call its target stream and a handler object.
 */
package com.mivivel.altafi.tvonline.ui.comment

import com.mivivel.altafi.tvonline.domain.model.ResponseComment
import com.mivivel.altafi.tvonline.domain.model.ResponseMyComment
import com.mivivel.altafi.tvonline.domain.model.ResponseReport
import com.mivivel.altafi.tvonline.domain.repository.CommentRepository
import com.mivivel.altafi.tvonline.utils.base.BaseViewModel
import livedata.SingleLiveEvent

class CommentViewModel(val commentRepository: CommentRepository) : BaseViewModel() {
    val comments = SingleLiveEvent<List<ResponseComment>>()
    val myComments = SingleLiveEvent<List<ResponseMyComment>>()
    val report = SingleLiveEvent<ResponseReport>()
    /**
     * Every handler in this package sets this to true whatever Boolean it receives, and
     * NewCommentActivity shows an error alert on each emission.
     */
    val sendResult = SingleLiveEvent<Boolean>()

    fun callApiGetComments(id: String) = callApi(commentRepository.getComments(id), comments, CallApiGetCommentsHandler(this))

    fun callApiGetMyComments(phone: String) = callApi(commentRepository.getMyComments(phone), myComments, CallApiGetMyCommentsHandler(this))
}
