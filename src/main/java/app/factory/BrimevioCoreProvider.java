/*
 * Builds a new SessionFlow on each request by taking one value from each of nine injected
 * providers and passing them to its constructor. The providers are stored as given at construction
 * and none is called until get runs, so each get call pulls fresh values from all nine. Nothing is
 * cached here: every get call creates a distinct SessionFlow.
 */
package app.factory;

import app.appinfo.AppDetailsProvider;
import app.clicks.ClickThrottle;
import app.core.CoreComponent;
import app.worker.ConfigStore;
import co.brimevio.plus.BrimevioLifecycle;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.utils.BrimevioStorage;
import co.brimevio.plus.analytics.AppLifecycleListener;
import javax.inject.Provider;

public final class BrimevioCoreProvider implements Provider {

    public final Provider<ClickThrottle> configProvider;
    public final Provider<PostOffice> postOfficeProvider;
    public final Provider<ConfigStore> dataProvider;
    public final Provider<BrimevioLifecycle> lifecycleProvider;
    public final Provider<TaskScheduler> schedulerProvider;
    public final Provider<AppLifecycleListener> analyticsProvider;
    public final Provider<CacheStore> cacheProvider;
    public final Provider<AppDetailsProvider> networkProvider;
    public final Provider<BrimevioStorage> storageProvider;

    /**
     * Three providers arrive as CoreComponent nested types and the rest as raw Provider; all are
     * stored unchanged in the typed fields, with no null checks.
     */
    public BrimevioCoreProvider(
            Provider configProvider,
            Provider postOfficeProvider,
            CoreComponent.ConfigStoreProvider dataProvider,
            CoreComponent.LifecycleProvider lifecycleProvider,
            CoreComponent.SchedulerProvider schedulerProvider, Provider analyticsProvider,
            Provider cacheProvider, Provider networkProvider, Provider storageProvider) {
        this.configProvider = configProvider;
        this.postOfficeProvider = postOfficeProvider;
        this.dataProvider = dataProvider;
        this.lifecycleProvider = lifecycleProvider;
        this.schedulerProvider = schedulerProvider;
        this.analyticsProvider = analyticsProvider;
        this.cacheProvider = cacheProvider;
        this.networkProvider = networkProvider;
        this.storageProvider = storageProvider;
    }

    @Override
    public final Object get() {
        // Java passes these values by position, so their order must line up with the SessionFlow
        // constructor's parameters.
        return new SessionFlow(configProvider.get(), postOfficeProvider.get(), dataProvider.get(), lifecycleProvider.get(), schedulerProvider.get(), analyticsProvider.get(), cacheProvider.get(), networkProvider.get(), storageProvider.get());
    }
}
