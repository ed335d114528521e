/*
 * Creates a PostOffice on every get call from a task scheduler, message store, courier
 * dependencies, BrimevioMoshi, ConfigStore and lifecycle, each pulled from its provider at that
 * moment. The factory keeps no instance of its own.
 */
package app.messaging2;

import co.brimevio.plus.BrimevioLifecycle;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.messaging.MessageStore;
import co.brimevio.plus.messaging.PostOffice;

import app.worker.BrimevioMoshi;
import app.worker.ConfigStore;

public final class PostOfficeFactory2 implements javax.inject.Provider
{
    public final javax.inject.Provider<TaskScheduler> taskSchedulerProvider;
    public final javax.inject.Provider<MessageStore> messageStoreProvider;
    /**
     * Yields the CourierDependencies that the PostOffice exposes as courierDependencies, which
     * CallbackAdapter.apply reads to pick a courier.
     */
    public final javax.inject.Provider<CourierDependencies> parcelCollectorProvider;
    public final javax.inject.Provider<BrimevioMoshi> configProvider;
    /**
     * Supplies the ConfigStore passed fifth, despite being stored as clockProvider.
     */
    public final javax.inject.Provider<ConfigStore> clockProvider;
    public final javax.inject.Provider<BrimevioLifecycle> lifecycleProvider;
    
    public PostOfficeFactory2(final javax.inject.Provider<TaskScheduler> taskSchedulerProvider, final javax.inject.Provider<MessageStore> messageStoreProvider, final javax.inject.Provider<CourierDependencies> parcelCollectorProvider, final javax.inject.Provider<BrimevioMoshi> configProvider, final javax.inject.Provider<ConfigStore> clockProvider, final javax.inject.Provider<BrimevioLifecycle> lifecycleProvider) {
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.parcelCollectorProvider = parcelCollectorProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.lifecycleProvider = lifecycleProvider;
    }
    
    @Override
    public final Object get() {
        // The argument order follows the PostOffice constructor.
        return new PostOffice(this.taskSchedulerProvider.get(), this.messageStoreProvider.get(), this.parcelCollectorProvider.get(), this.configProvider.get(), this.clockProvider.get(), this.lifecycleProvider.get());
    }
}
