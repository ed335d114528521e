/*
 * Relay that pushes each accepted value to its current observers. The observers are kept in a
 * copy-on-write array behind an AtomicReference. Subscribing and disposing swap in a rebuilt array
 * through compare-and-set. Delivery reads one snapshot of that array without locking. Each
 * observer gets a PublishDisposable, and disposing it is what removes the observer from the array.
 */
package co.brimevio.plus.utils.rx;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public final class PublishRelay<T> extends Relay<T> {
    /**
     * Shared zero-length array that marks "no observers"; removeDisposable returns early on it by
     * identity.
     */
    public static final PublishDisposable[] EMPTY = new PublishDisposable[0];

    public final AtomicReference<PublishDisposable<T>[]> subscribers = new AtomicReference<>(EMPTY);

    /**
     * The inherited boolean is the disposed flag, and compareAndSet in dispose makes the removal
     * run at most once.
     */
    public static final class PublishDisposable<T> extends AtomicBoolean implements Disposable {
        public final Observer<? super T> observer;
        public final PublishRelay<T> relay;

        public PublishDisposable(Observer<? super T> observer, PublishRelay<T> relay) {
            this.observer = observer;
            this.relay = relay;
        }

        @Override
        public final void dispose() {
            if (compareAndSet(false, true)) {
                relay.removeDisposable(this);
            }
        }

        @Override
        public final boolean isDisposed() {
            return get();
        }
    }

    @Override
    public final void accept(T value) {
        // A null value throws before any observer is called. Observers added during delivery miss
        // this value, and disposed ones are skipped.
        if (value != null) {
            for (PublishDisposable d : subscribers.get()) {
                if (!d.get()) {
                    d.observer.onNext(value);
                }
            }
            return;
        }
        throw new NullPointerException("value == null");
    }

    @Override
    public final void subscribeActual(Observer<? super T> observer) {
        PublishDisposable<T> d = new PublishDisposable<>(observer, this);
        // The observer may dispose inside onSubscribe, before d is in the array; that removal then
        // finds nothing to remove.
        observer.onSubscribe(d);
        AtomicReference<PublishDisposable<T>[]> refDisposables = this.subscribers;
        PublishDisposable[] oldDisposables;
        PublishDisposable[] newDisposables;
        boolean added;
        // Copy-on-write add: rebuild the array whenever another thread swapped it first.
        do {
            oldDisposables = refDisposables.get();
            int oldLength = oldDisposables.length;
            newDisposables = new PublishDisposable[oldLength + 1];
            System.arraycopy(oldDisposables, 0, newDisposables, 0, oldLength);
            newDisposables[oldLength] = d;
            added = false;
            do {
                if (refDisposables.compareAndSet(oldDisposables, newDisposables)) {
                    added = true;
                    break;
                }
            } while (refDisposables.get() == oldDisposables);
        } while (!added);
        // The case above is handled by removing d again now that it has been added.
        if (d.get()) {
            removeDisposable(d);
        }
    }

    @Override
    public final boolean hasObservers() {
        return subscribers.get().length != 0;
    }

    public final void removeDisposable(PublishDisposable<T> d) {
        while (true) {
            AtomicReference<PublishDisposable<T>[]> refDisposables = this.subscribers;
            PublishDisposable[] oldDisposables = refDisposables.get();
            // Returning early avoids searching and allocating when there are no observers left.
            if (oldDisposables == EMPTY) {
                return;
            }
            int len = oldDisposables.length;
            int i = 0;
            while (true) {
                if (i >= len) {
                    i = -1;
                    break;
                } else if (oldDisposables[i] == d) {
                    break;
                } else {

                    i++;
                }
            }

            if (i < 0) {
                return;
            }

            // With length 3 and i = 1, slot 0 is copied and slot 2 moves to index 1; removing the
            // last observer swaps in EMPTY.
            int newLength = len - 1;
            PublishDisposable[] newDisposables = EMPTY;
            if (newLength != 0) {
                newDisposables = new PublishDisposable[newLength];
                System.arraycopy(oldDisposables, 0, newDisposables, 0, i);
                System.arraycopy(oldDisposables, i + 1, newDisposables, i, len - i - 1);
            }

            // The swap is retried only while the array is unchanged; otherwise the outer loop
            // searches the newer array.
            do {
                if (refDisposables.compareAndSet(oldDisposables, newDisposables)) {
                    return;
                }
            } while (refDisposables.get() == oldDisposables);
        }
    }
}
