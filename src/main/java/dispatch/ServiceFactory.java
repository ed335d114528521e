/*
 * One provider class makes two different products, chosen by kind when the factory is constructed.
 * The context provider is always read first. What the second and third providers must supply
 * depends on kind.
 */
package dispatch;

import android.content.Context;

import javax.inject.Provider;

import app.dispatch2.BrimevioSettings;
import app.dispatch2.PrivacyConsent;
import app.worker.ConfigStore;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.utils.BrimevioStorage;

/**
 * kind 0 builds the BrimevioSettings (Context, PrivacyConsent, ConfigStore); kind 1 the
 * TaskScheduler (Context, ConfigStore, BrimevioStorage).
 */
public final class ServiceFactory implements Provider {
    public final Provider contextProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    /**
     * Only 0 is checked, so kind 1 or any other number builds the TaskScheduler.
     */
    public final int kind;

    public ServiceFactory(Provider contextProvider, Provider secondProvider, Provider thirdProvider, int kind) {
        this.contextProvider = contextProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        Context context = (Context) contextProvider.get();
        if (kind == 0) {
            // The casts run inside get(). A factory built with its providers in the wrong order
            // therefore fails with ClassCastException only when get() is first called, not when it
            // is constructed.
            return new BrimevioSettings(context, (PrivacyConsent) secondProvider.get(), (ConfigStore) thirdProvider.get());
        }
        return new TaskScheduler(context, (ConfigStore) secondProvider.get(), (BrimevioStorage) thirdProvider.get());
    }
}
