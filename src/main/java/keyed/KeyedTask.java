/*
 * Base for RxJava Observables that carry a fixed key set at construction.
 */
package keyed;

import io.reactivex.Observable;

public abstract class KeyedTask<K, T> extends Observable<T> {
    public final K key;

    public KeyedTask(K key) {
        this.key = key;
    }
}
