/*
 * Injection entry for the App class: one method that takes the application instance to fill.
 */
package app.di;

import com.mivivel.altafi.tvonline.App;

public interface AppInjector {

    void injectApp(App app);

}
