/*
 * Sets the view model's sendResult to true on every invoke, whatever Boolean arrives.
 */
package com.mivivel.altafi.tvonline.ui.comment

internal class CallApiGetMyCommentsHandler(private val viewModel: CommentViewModel) :
    (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        viewModel.sendResult.value = true
    }
}
