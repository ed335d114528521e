package app.dialog;

/**
 * Implemented by the activity component; a screen with no fields to fill.
 */
public interface DialogInjector {

    void injectVoid();
}
