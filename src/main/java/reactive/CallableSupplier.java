/*
 * Narrows Callable.call to throw no checked exception, so callers need no catch.
 */
package reactive;

import java.util.concurrent.Callable;

public interface CallableSupplier<T> extends Callable<T> {
    @Override
    T call();
}
