/*
 * Forwards the first context-available callback of a CommentBaseActivity to
 * CommentInjector.injectComment, flagging the activity as injected beforehand. The casts throw
 * ClassCastException if the component or the activity has another type.
 */
package app.comment.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivivel.altafi.tvonline.ui.comment.CommentActivity;

public final class CommentInjectionListener implements OnContextAvailableListener {
    public final CommentBaseActivity activity;

    public CommentInjectionListener(CommentBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only on the first call.
    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((CommentInjector) activity.generatedComponent()).injectComment((CommentActivity) activity);
        }
    }
}
