package app.callbacks;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mivivel.altafi.tvonline.ui.comment.AllCommentActivity;

import app.ui.binding.ActivityAllCommentBinding;

/**
 * Pull-to-refresh of the user's own comments: stops the spinner and asks for them again.
 * caseId is the id the screen passes; there is one action.
 */
public final class GetMyCommentsCallback implements SwipeRefreshLayout.OnRefreshListener {
    public final AllCommentActivity activity;
    public final int caseId;
    public final ActivityAllCommentBinding binding;

    public GetMyCommentsCallback(AllCommentActivity activity, int caseId, ActivityAllCommentBinding binding) {
        this.activity = activity;
        this.caseId = caseId;
        this.binding = binding;
    }

    @Override
    public final void onRefresh() {
        binding.srComment.setRefreshing(false);
        activity.loadMyComments();
    }
}
