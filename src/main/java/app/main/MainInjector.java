package app.main;

import com.mivivel.altafi.tvonline.ui.main.MainActivity;

/**
 * Implemented by the activity component; fills MainActivity's fields.
 */
public interface MainInjector {

    void injectMainActivity(MainActivity activity);
}
