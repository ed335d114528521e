package app.messaging2;

import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.UpstreamSender;

import app.worker.ConfigStore;
import app.worker.BrimevioMoshi;
import inject.InstanceProvider;

/**
 * Builds a new UpstreamSender on every get(). The field names do not match what they supply:
 * messageParserProvider yields the CourierRegistry and settingsProvider yields the HttpCourier.
 */
public final class PostOfficeFactory implements InstanceProvider {
    public final InstanceProvider<PostOffice> officeProvider;
    public final InstanceProvider<CourierRegistry> messageParserProvider;
    public final InstanceProvider<BrimevioMoshi> moshiProvider;
    public final InstanceProvider<HttpCourier> settingsProvider;
    public final InstanceProvider<ConfigStore> configProvider;

    public PostOfficeFactory(InstanceProvider<PostOffice> provider, InstanceProvider<CourierRegistry> provider2, InstanceProvider<BrimevioMoshi> provider3, InstanceProvider<HttpCourier> provider4, InstanceProvider<ConfigStore> provider5) {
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
