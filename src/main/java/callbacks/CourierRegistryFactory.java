/*
 * A Provider that builds a new CourierRegistry on every get from whatever ConfigStore and
 * BrimevioSettings its two providers supply.
 */
package callbacks;

import javax.inject.Provider;

import app.dispatch2.BrimevioSettings;
import app.messaging2.CourierRegistry;
import app.worker.ConfigStore;

/** kind 2 builds the CourierRegistry (ConfigStore, BrimevioSettings). */
public final class CourierRegistryFactory implements Provider {
    public final Provider<ConfigStore> configProvider;
    public final Provider<BrimevioSettings> settingsProvider;
    /**
     * Only stored; get builds the same registry whatever its value.
     */
    public final int kind;

    public CourierRegistryFactory(Provider<ConfigStore> configProvider, Provider<BrimevioSettings> settingsProvider, int kind) {
        this.configProvider = configProvider;
        this.settingsProvider = settingsProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new CourierRegistry(configProvider.get(), settingsProvider.get());
    }
}
