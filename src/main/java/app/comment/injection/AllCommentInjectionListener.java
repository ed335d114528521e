/*
 * Turns the activity's context-available callback into a single injection. It sets the injected
 * flag, then casts the component to AllCommentInjector and the activity to AllCommentActivity.
 * Either cast throws ClassCastException if the types don't fit.
 */
package app.comment.injection;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.mivivel.altafi.tvonline.ui.comment.AllCommentActivity;

public final class AllCommentInjectionListener implements OnContextAvailableListener {
    public final AllCommentBaseActivity activity;

    public AllCommentInjectionListener(AllCommentBaseActivity activity) {
        this.activity = activity;
    }

    // Injects the activity only on the first call.
    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AllCommentInjector) activity.generatedComponent()).injectAllComment((AllCommentActivity) activity);
        }
    }
}
