package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivivel.altafi.tvonline.ui.comment.CommentActivity;

import app.ui.binding.ActivityCommentBinding;

/**
 * Pull-to-refresh of a channel's comments: stops the spinner and asks for the comments again.
 * caseId is the id the screen passes; there is one action.
 */
public final class GetCommentsCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final CommentActivity activity;
    public final int caseId;
    public final ActivityCommentBinding binding;

    public GetCommentsCallback(CommentActivity activity, int caseId, ActivityCommentBinding binding) {
        this.activity = activity;
        this.caseId = caseId;
        this.binding = binding;
    }

    @Override
    public final void onRefresh() {
        binding.srComment.setRefreshing(false);
        activity.loadComments();
    }
}
