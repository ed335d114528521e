/*
 * Builds a new HttpCourier each time get is called, drawing its five dependencies from their
 * providers in constructor order; no instance is kept between calls.
 */
package app.messaging2;

import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.utils.HttpUtils;

import app.worker.BrimevioMoshi;
import app.worker.ConfigStore;

import app.dispatch2.BrimevioSettings;

public final class CourierCollectorFactory implements javax.inject.Provider
{
    public final javax.inject.Provider<BrimevioMoshi> courierSourceProvider;
    public final javax.inject.Provider<HttpUtils> httpUtilsProvider;
    public final javax.inject.Provider<ConfigStore> configProvider;
    public final javax.inject.Provider<PostOffice> postOfficeProvider;
    public final javax.inject.Provider<BrimevioSettings> clockProvider;
    
    /**
     * The last parameter is stored as clockProvider and supplies the BrimevioSettings instance.
     */
    public CourierCollectorFactory(final javax.inject.Provider<BrimevioMoshi> courierSourceProvider, final javax.inject.Provider<HttpUtils> httpUtilsProvider, final javax.inject.Provider<ConfigStore> configProvider, final javax.inject.Provider<PostOffice> postOfficeProvider, final javax.inject.Provider<BrimevioSettings> lateValue) {
        this.courierSourceProvider = courierSourceProvider;
        this.httpUtilsProvider = httpUtilsProvider;
        this.configProvider = configProvider;
        this.postOfficeProvider = postOfficeProvider;
        this.clockProvider = lateValue;
    }
    
    @Override
    public final Object get() {
        // The first argument is the BrimevioMoshi from courierSourceProvider. Reordering these
        // calls would pass values to the wrong HttpCourier parameters.
        return new HttpCourier(this.courierSourceProvider.get(), this.httpUtilsProvider.get(), this.configProvider.get(), this.postOfficeProvider.get(), this.clockProvider.get());
    }
}
