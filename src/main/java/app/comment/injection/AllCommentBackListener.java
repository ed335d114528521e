package app.comment.injection;

import androidx.activity.OnBackPressedCallback;

import com.mivivel.altafi.tvonline.ui.comment.AllCommentActivity;

/**
 * Enabled from the start, so every back press goes to the screen's own back handling.
 */
public final class AllCommentBackListener extends OnBackPressedCallback {
    public final AllCommentActivity activity;

    public AllCommentBackListener(AllCommentActivity activity) {
        super(true);
        this.activity = activity;
    }

    @Override
    public final void handleOnBackPressed() {
        activity.handleBackAction();
    }
}
