package storage;

import android.content.Context;

import javax.inject.Provider;

import app.worker.BrimevioMoshi;
import co.brimevio.plus.utils.BrimevioStorage;

/** kind 3 builds the BrimevioStorage (Moshi, Context). */
public final class StorageFactory implements Provider {
    public final Provider<BrimevioMoshi> moshiProvider;
    public final Provider<Context> contextProvider;
    public final int kind;

    public StorageFactory(Provider<BrimevioMoshi> moshiProvider, Provider<Context> contextProvider, int kind) {
        this.moshiProvider = moshiProvider;
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new BrimevioStorage(moshiProvider.get(), contextProvider.get());
    }
}
