package app.messaging2;

import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.utils.HttpUtils;

import config.AppConfig;
import app.worker.ConfigStore;

import app.dispatch2.BrimevioSettings;

/**
 * Builds an HttpCourier from five providers, which are resolved only when get is called.
 */
public final class CourierCollectorFactory implements hf.a_2
{
    public final hf.a_2<AppConfig> courierSourceProvider;
    public final hf.a_2<HttpUtils> httpUtilsProvider;
    public final hf.a_2<ConfigStore> configProvider;
    public final hf.a_2<PostOffice> postOfficeProvider;
    public final hf.a_2<BrimevioSettings> clockProvider;
    
    public CourierCollectorFactory(final hf.a_2<AppConfig> courierSourceProvider, final hf.a_2<HttpUtils> httpUtilsProvider, final hf.a_2<ConfigStore> configProvider, final hf.a_2<PostOffice> postOfficeProvider, final hf.a_2<BrimevioSettings> lateValue) {
        this.courierSourceProvider = courierSourceProvider;
        this.httpUtilsProvider = httpUtilsProvider;
        this.configProvider = configProvider;
        this.postOfficeProvider = postOfficeProvider;
        this.clockProvider = lateValue;
    }
    
    @Override
    public final Object get() {
        // A new courier is built on every call; nothing is cached here. The arguments follow
        // HttpCourier's parameter order.
        return new HttpCourier(this.courierSourceProvider.get(), this.httpUtilsProvider.get(), this.configProvider.get(), this.postOfficeProvider.get(), this.clockProvider.get());
    }
}
