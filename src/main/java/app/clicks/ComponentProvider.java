/*
 * Supplies a fresh ClickThrottle on each get call. SingletonHolder keeps one shared provider,
 * created when the holder class is first loaded.
 */
package app.clicks;

import javax.inject.Provider;

public final class ComponentProvider implements Provider {
    @Override
    public final Object get() {
        return new ClickThrottle();
    }

    /**
     * Lazy holder: the instance is built only when the holder class is first used.
     */
    public static final class SingletonHolder {
        public static final ComponentProvider instance = new ComponentProvider();
    }
}
