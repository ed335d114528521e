/*
 * Single-method interface that the generated component is cast to for injection.
 */
package app.hilt.activity;

public interface ActivityInjector {
    void inject();
}
