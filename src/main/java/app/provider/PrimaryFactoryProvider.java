/*
 * Supplies a new PrimaryFactory on every get call; SingletonHolder keeps one shared provider
 * instance, created when the holder class is first used.
 */
package app.provider;

import providers.InstanceProvider;

public final class PrimaryFactoryProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new PrimaryFactory();
    }

    public static final class SingletonHolder {
        public static final PrimaryFactoryProvider instance = new PrimaryFactoryProvider();
    }
}
