package app.comment.injection;

import com.mivivel.altafi.tvonline.ui.comment.CommentActivity;

/**
 * Implemented by the object CommentBaseActivity.generatedComponent() returns, or the listener's cast fails.
 */
public interface CommentInjector {
    void injectComment(CommentActivity commentActivity);
}
