package app.more;

import com.mivivel.altafi.tvonline.ui.more.MoreActivity;

/**
 * Implemented by the activity component; fills MoreActivity's fields.
 */
public interface RadioInjector {

    void injectMoreActivity(MoreActivity activity);
}
