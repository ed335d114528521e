package app.comment.injection;

import com.mivivel.altafi.tvonline.ui.comment.NewCommentActivity;

/**
 * Implemented by the object NewCommentBaseActivity.generatedComponent() returns, or the listener's cast fails.
 */
public interface NewCommentInjector {
    void injectNewComment(NewCommentActivity newCommentActivity);
}
