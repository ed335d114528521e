package app.comment.injection;

import androidx.activity.OnBackPressedCallback;

import com.mivivel.altafi.tvonline.ui.comment.CommentActivity;

/**
 * Enabled from the start, so every back press goes to the screen's own back handling.
 */
public final class CommentBackListener extends OnBackPressedCallback {
    public final CommentActivity activity;

    public CommentBackListener(CommentActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.handleBackAction();
    }
}
