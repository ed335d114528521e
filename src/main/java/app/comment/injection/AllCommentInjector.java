package app.comment.injection;

import com.mivivel.altafi.tvonline.ui.comment.AllCommentActivity;

/**
 * Implemented by the object AllCommentBaseActivity.generatedComponent() returns, or the listener's cast fails.
 */
public interface AllCommentInjector {
    void injectAllComment(AllCommentActivity allCommentActivity);
}
