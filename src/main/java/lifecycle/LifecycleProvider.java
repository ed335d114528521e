package lifecycle;

import android.content.Context;

import javax.inject.Provider;

import co.brimevio.plus.BrimevioLifecycle;

/** kind 1 builds the BrimevioLifecycle (Context). */
public final class LifecycleProvider implements Provider {
    public final Provider<Context> contextProvider;
    public final int kind;

    public LifecycleProvider(Provider<Context> contextProvider, int kind) {
        this.contextProvider = contextProvider;
        this.kind = kind;
    }

    @Override
    public final Object get() {
        return new BrimevioLifecycle(contextProvider.get());
    }
}
