package app.comment.injection;

import com.mivivel.altafi.tvonline.ui.comment.CommentActivity;

public final class CommentInjectionListener implements a.b_2 {
    public final CommentBaseActivity activity;

    public CommentInjectionListener(CommentBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only on the first call.
    @Override
    public final void a() {
        if (!activity.injected) {
            // Set before injecting, so an injection that throws is never retried. The activity
            // must be a CommentActivity, or the cast fails.
            activity.injected = true;
            ((CommentInjector) activity.b()).injectComment((CommentActivity) activity);
        }
    }
}
