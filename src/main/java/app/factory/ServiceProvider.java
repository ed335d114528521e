package app.factory;

import android.content.Context;

import app.appinfo.ContextHolder;
import co.brimevio.plus.utils.BrimevioStorage;
import javax.inject.Provider;

public final class ServiceProvider implements Provider {

    public final int kind;
    public final Provider delegate;

    public ServiceProvider(Provider delegate, int kind) {
        this.kind = kind;
        this.delegate = delegate;
    }

    @Override
    public final Object get() {
        // Kind 0 wraps a BrimevioStorage in a CacheStore. Every other kind wraps a Context, so the
        // delegate must supply the type the kind expects or the cast throws.
        switch (kind) {
            case 0:
                BrimevioStorage storage = (BrimevioStorage) delegate.get();
                return new CacheStore(storage);
            default:
                Context context = (Context) delegate.get();
                return new ContextHolder(context);
        }
    }
}
