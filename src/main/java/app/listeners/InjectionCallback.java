/*
 * Callback that ActivityInjector calls once after an activity's injection.
 */
package app.listeners;

public interface InjectionCallback {

    void onReady();
}
