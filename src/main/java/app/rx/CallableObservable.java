/*
 * Wraps a Callable as a Single that runs it synchronously on each subscription and emits its
 * result once.
 */
package app.rx;

import java.util.concurrent.Callable;

import java.util.concurrent.Callable;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.Single;
import io.reactivex.SingleObserver;

public final class CallableObservable<T> extends Single<T> {
    public final Callable<? extends T> callable;

    public CallableObservable(Callable callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeActual(SingleObserver<? super T> observer) {
        // The observer gets an empty disposable before the call; disposing it, even inside
        // onSubscribe, skips the call and every later signal.
        Disposable disposable = Disposables.empty();
        observer.onSubscribe(disposable);
        if (!disposable.isDisposed()) {
            Object result;
            try {
                result = this.callable.call();
                // A null result becomes a NullPointerException delivered through onError, since a
                // Single cannot emit null.
                if (result == null) {
                    throw new NullPointerException("The callable returned a null value");
                }
            } catch (Throwable th) {
                if (!disposable.isDisposed()) {
                    observer.onError(th);
                }
                return;
            }
            if (!disposable.isDisposed()) {
                observer.onSuccess((T) result);
            }
        }
    }
}
