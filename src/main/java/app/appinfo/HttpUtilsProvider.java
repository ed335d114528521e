/*
 * Supplies a fresh HttpUtils on each get(), with Holder keeping one shared provider instance.
 */
package app.appinfo;

import co.brimevio.plus.utils.HttpUtils;
import javax.inject.Provider;

public final class HttpUtilsProvider implements Provider {
    @Override
    public final Object get() {
        return new HttpUtils();
    }

    public static final class Holder {
        public static final HttpUtilsProvider INSTANCE = new HttpUtilsProvider();
    }
}
