/*
 * Injection provider that assembles an UpstreamSender from five other providers; each get() asks
 * every provider once, in field order, and builds a new sender from what they return.
 */
package app.messaging2;

import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.UpstreamSender;

import app.worker.ConfigStore;
import app.worker.BrimevioMoshi;
import javax.inject.Provider;

public final class PostOfficeFactory implements Provider {
    /**
     * Several field names do not match what they supply, so go by the generic types, which line up
     * in order with the UpstreamSender constructor arguments.
     */
    public final Provider<PostOffice> officeProvider;
    public final Provider<CourierRegistry> messageParserProvider;
    public final Provider<BrimevioMoshi> moshiProvider;
    public final Provider<HttpCourier> settingsProvider;
    public final Provider<ConfigStore> configProvider;

    public PostOfficeFactory(Provider<PostOffice> provider, Provider<CourierRegistry> provider2, Provider<BrimevioMoshi> provider3, Provider<HttpCourier> provider4, Provider<ConfigStore> provider5) {
        this.officeProvider = provider;
        this.messageParserProvider = provider2;
        this.moshiProvider = provider3;
        this.settingsProvider = provider4;
        this.configProvider = provider5;
    }

    @Override
    public final Object get() {
        PostOffice postOffice = this.officeProvider.get();
        CourierRegistry courierRegistry = this.messageParserProvider.get();
        BrimevioMoshi moshi = this.moshiProvider.get();
        HttpCourier httpCourier = this.settingsProvider.get();
        ConfigStore configStore = this.configProvider.get();
        return new UpstreamSender(postOffice, courierRegistry, moshi, httpCourier, configStore);
    }
}
