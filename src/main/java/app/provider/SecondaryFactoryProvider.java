/*
 * Supplies a new SecondaryFactory on every get call; SingletonHolder keeps one shared provider
 * instance, created when the holder class is first used.
 */
package app.provider;

import providers.InstanceProvider;

public final class SecondaryFactoryProvider implements InstanceProvider {
    @Override
    public final Object get() {
        return new SecondaryFactory();
    }

    public static final class SingletonHolder {
        public static final SecondaryFactoryProvider instance = new SecondaryFactoryProvider();
    }
}
