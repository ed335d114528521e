/*
 * Injects a NewCommentBaseActivity once its context exists. The first callback sets the injected
 * flag, then casts the component to NewCommentInjector and the activity to NewCommentActivity,
 * throwing ClassCastException if either cast does not hold.
 */
package app.comment.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivivel.altafi.tvonline.ui.comment.NewCommentActivity;

public final class NewCommentInjectionListener implements OnContextAvailableListener {
    public final NewCommentBaseActivity activity;

    public NewCommentInjectionListener(NewCommentBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only on the first call.
    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((NewCommentInjector) activity.generatedComponent()).injectNewComment((NewCommentActivity) activity);
        }
    }
}
