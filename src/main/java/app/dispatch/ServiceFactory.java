package app.dispatch;

import android.content.Context;

import app.di.FcmComponent;
import app.worker.ConfigStore;
import app.worker.Moshi;

import co.brimevio.plus.utils.HttpUtils;

public final class ServiceFactory
implements hf.a_2 {
    public final hf.a_2<Context> contextProvider;
    public final hf.a_2<ConfigStore> configProvider;
    public final hf.a_2<Moshi> deviceProvider;
    public final hf.a_2<FcmManifest> storeProvider;
    public final hf.a_2<HttpUtils> httpUtilsProvider;

    public ServiceFactory(hf.a_2 contextProvider, hf.a_2 storeProvider, FcmComponent.ConfigStoreProvider configProvider, FcmComponent.HttpUtilsProvider httpUtilsProvider, FcmComponent.MoshiProvider deviceProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
        this.configProvider = configProvider;
        this.httpUtilsProvider = httpUtilsProvider;
        this.deviceProvider = deviceProvider;
    }

    @Override
    public final Object get() {
        return new FcmServiceManager((Context)this.contextProvider.get(), (FcmManifest)this.storeProvider.get(), (ConfigStore)this.configProvider.get(), (HttpUtils)this.httpUtilsProvider.get(), (Moshi)this.deviceProvider.get());
    }
}
