/*
 * Supplies a new FcmServiceManager on every get, drawing the context, FCM manifest, config store,
 * HTTP helper and Moshi wrapper from their providers each time.
 */
package app.dispatch;

import android.content.Context;

import app.di.FcmComponent;
import app.worker.ConfigStore;
import app.worker.BrimevioMoshi;

import co.brimevio.plus.utils.HttpUtils;

public final class ServiceFactory
implements javax.inject.Provider {
    public final javax.inject.Provider<Context> contextProvider;
    public final javax.inject.Provider<ConfigStore> configProvider;
    public final javax.inject.Provider<BrimevioMoshi> deviceProvider;
    public final javax.inject.Provider<FcmManifest> storeProvider;
    public final javax.inject.Provider<HttpUtils> httpUtilsProvider;

    /**
     * Typed provider components are accepted directly; the Moshi provider is kept under the name
     * deviceProvider and passed last to FcmServiceManager.
     */
    public ServiceFactory(javax.inject.Provider contextProvider, javax.inject.Provider storeProvider, FcmComponent.ConfigStoreProvider configProvider, FcmComponent.HttpUtilsProvider httpUtilsProvider, FcmComponent.MoshiProvider deviceProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.httpUtilsProvider = httpUtilsProvider;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public final Object get() {
        // Arguments follow FcmServiceManager's constructor order, so reordering the fields must
        // not change this call.
        return new FcmServiceManager(this.contextProvider.get(), this.storeProvider.get(), this.configProvider.get(), this.httpUtilsProvider.get(), this.deviceProvider.get());
    }
}
