package app.messaging2;

import co.brimevio.plus.BrimevioLifecycle;
import co.brimevio.plus.internal.task.TaskScheduler;
import co.brimevio.plus.messaging.MessageStore;
import co.brimevio.plus.messaging.PostOffice;

import config.AppConfig;
import app.worker.ConfigStore;

/**
 * Builds a PostOffice. The provider named clockProvider supplies the ConfigStore.
 */
public final class PostOfficeFactory2 implements hf.a_2
{
    public final hf.a_2<TaskScheduler> taskSchedulerProvider;
    public final hf.a_2<MessageStore> messageStoreProvider;
    public final hf.a_2<CourierDependencies> parcelCollectorProvider;
    public final hf.a_2<AppConfig> configProvider;
    public final hf.a_2<ConfigStore> clockProvider;
    public final hf.a_2<BrimevioLifecycle> lifecycleProvider;
    
    public PostOfficeFactory2(final hf.a_2<TaskScheduler> taskSchedulerProvider, final hf.a_2<MessageStore> messageStoreProvider, final hf.a_2<CourierDependencies> parcelCollectorProvider, final hf.a_2<AppConfig> configProvider, final hf.a_2<ConfigStore> clockProvider, final hf.a_2<BrimevioLifecycle> lifecycleProvider) {
        this.taskSchedulerProvider = taskSchedulerProvider;
        this.messageStoreProvider = messageStoreProvider;
        this.parcelCollectorProvider = parcelCollectorProvider;
        this.configProvider = configProvider;
        this.clockProvider = clockProvider;
        this.lifecycleProvider = lifecycleProvider;
    }
    
    @Override
    public final Object get() {
        // Each call resolves all six providers and returns a new PostOffice; this factory never
        // caches. The argument order follows the PostOffice constructor.
        return new PostOffice(this.taskSchedulerProvider.get(), this.messageStoreProvider.get(), this.parcelCollectorProvider.get(), this.configProvider.get(), this.clockProvider.get(), this.lifecycleProvider.get());
    }
}
