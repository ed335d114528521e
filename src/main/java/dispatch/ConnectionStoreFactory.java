/*
 * Builds a new TopicSubscriber on each get() call. Each of its four dependencies is taken from its
 * own provider at the moment get() runs, not when the factory is constructed.
 */
package dispatch;

import javax.inject.Provider;

import app.dispatch2.BrimevioSettings;
import app.dispatch2.TopicSubscriber;
import app.messaging2.CourierRegistry;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.utils.BrimevioStorage;

/** Builds the topic manager. */
public final class ConnectionStoreFactory implements Provider {
    public final Provider<CourierRegistry> registryProvider;
    public final Provider<PostOffice> postOfficeProvider;
    public final Provider<BrimevioSettings> settingsProvider;
    public final Provider<BrimevioStorage> storageProvider;

    public ConnectionStoreFactory(Provider<CourierRegistry> registryProvider, Provider<PostOffice> postOfficeProvider, Provider<BrimevioSettings> settingsProvider, Provider<BrimevioStorage> storageProvider) {
        this.registryProvider = registryProvider;
        this.postOfficeProvider = postOfficeProvider;
        this.settingsProvider = settingsProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // The arguments must stay in the TopicSubscriber constructor's order: registry, post
        // office, settings, storage. Because the Provider is raw, callers receive an Object and
        // must cast it.
        return new TopicSubscriber(registryProvider.get(), postOfficeProvider.get(), settingsProvider.get(), storageProvider.get());
    }
}
