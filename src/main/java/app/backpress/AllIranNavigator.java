/*
 * Receives an AllIranActivity from ActivityInjectorCallback once its context is available.
 */
package app.backpress;

import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;

public interface AllIranNavigator {
    void navigate(AllIranActivity activity);
}
