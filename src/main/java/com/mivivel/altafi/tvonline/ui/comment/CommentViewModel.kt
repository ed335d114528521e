package com.mivivel.altafi.tvonline.ui.comment

import com.mivivel.altafi.tvonline.domain.model.ResponseComment
import com.mivivel.altafi.tvonline.domain.model.ResponseMyComment
import com.mivivel.altafi.tvonline.domain.model.ResponseReport
import com.mivivel.altafi.tvonline.domain.repository.CommentRepository
import com.mivivel.altafi.tvonline.utils.base.BaseViewModel
import livedata.EventLiveData

/**
 * Results reach the screen through EventLiveData. sendResult is set to true by each of the three
 * handlers in this package.
 */
class CommentViewModel(val commentRepository: CommentRepository) : BaseViewModel() {
    val comments = EventLiveData<List<ResponseComment>>()
    val myComments = EventLiveData<List<ResponseMyComment>>()
    val report = EventLiveData<ResponseReport>()
    val sendResult = EventLiveData<Boolean>()
}
