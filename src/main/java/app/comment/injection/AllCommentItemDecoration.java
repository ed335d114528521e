package app.comment.injection;

import android.content.Context;

/**
 * The same spacing as {@link CommentItemDecoration}, for the list of the user's own comments.
 */
public final class AllCommentItemDecoration extends CommentItemDecoration {
    public AllCommentItemDecoration(Context context) {
        super(context);
    }
}
