package info;

import android.content.Context;

import javax.inject.Provider;

import app.worker.BrimevioMoshi;
import app.worker.ConfigStore;
import co.brimevio.plus.UserCredentials;
import co.brimevio.plus.utils.BrimevioStorage;

/**
 * kind 1 builds the ConfigStore (Context, Moshi); kind 4 the UserCredentials (BrimevioStorage, Moshi).
 */
public final class InfoFactory implements Provider {
    public final Provider firstProvider;
    public final Provider moshiProvider;
    public final int kind;

    public InfoFactory(Provider firstProvider, Provider moshiProvider, int kind) {
        this.firstProvider = firstProvider;
        this.moshiProvider = moshiProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        if (kind == 1) {
            return new ConfigStore((Context) firstProvider.get(), (BrimevioMoshi) moshiProvider.get());
        }
        return new UserCredentials((BrimevioStorage) firstProvider.get(), (BrimevioMoshi) moshiProvider.get());
    }
}
