/*
 * Builds a new LocationProvider on each get() call by pulling the context, courier registry and
 * settings from their injected providers in that order. It passes them to the constructor as
 * context, settings, registry.
 */
package app.appinfo;

import android.content.Context;

import app.dispatch2.BrimevioSettings;
import app.messaging2.CourierRegistry;
import javax.inject.Provider;

public final class GeoServiceFactory implements Provider {
    public final Provider<Context> contextProvider;
    public final Provider<CourierRegistry> geoProvider;
    public final Provider<BrimevioSettings> prefsProvider;

    public GeoServiceFactory(final Provider<Context> contextProvider, final Provider<CourierRegistry> geoProvider, final Provider<BrimevioSettings> prefsProvider) {
        this.contextProvider = contextProvider;
        this.geoProvider = geoProvider;
        this.prefsProvider = prefsProvider;
    }

    @Override
    public final Object get() {
        final Context context = contextProvider.get();
        final CourierRegistry registry = geoProvider.get();
        final BrimevioSettings settings = prefsProvider.get();
        // The constructor takes settings before registry, which differs from the field order.
        return new LocationProvider(context, settings, registry);
    }
}
