package app.ui.listener;

/**
 * Implemented by the activity component; LoginActivity has no fields to fill.
 */
public interface LoginComponent {

    void injectLoginActivity();
}
