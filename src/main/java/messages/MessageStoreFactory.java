package messages;

import android.content.Context;

import javax.inject.Provider;

import app.worker.BrimevioMoshi;
import app.worker.ConfigStore;
import co.brimevio.plus.messaging.MessageStore;

/** kind 1 builds the MessageStore (Moshi, ConfigStore, Context). */
public final class MessageStoreFactory implements Provider {
    public final Provider<BrimevioMoshi> moshiProvider;
    public final Provider<ConfigStore> configProvider;
    public final Provider<Context> contextProvider;
    public final int kind;

    public MessageStoreFactory(Provider<BrimevioMoshi> moshiProvider, Provider<ConfigStore> configProvider, Provider<Context> contextProvider, int kind) {
        this.moshiProvider = moshiProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new MessageStore(moshiProvider.get(), configProvider.get(), contextProvider.get());
    }
}
