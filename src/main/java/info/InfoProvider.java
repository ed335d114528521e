package info;

import javax.inject.Provider;

import app.brimevio.BrimevioModule;
import app.dispatch2.PrivacyConsent;
import app.worker.ConfigStore;

/**
 * kind 3 yields the module's Context; kind 2 builds the PrivacyConsent on the ConfigStore source.
 */
public final class InfoProvider implements Provider {
    public final int kind;
    public final Object source;

    public InfoProvider(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object get() {
        if (kind == 3) {
            return ((BrimevioModule) source).getContext();
        }
        return new PrivacyConsent((ConfigStore) ((Provider) source).get());
    }
}
