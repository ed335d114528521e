package app.rx;

import java.util.concurrent.Callable;

import app.factory.ValueFactory;
import disposal.DisposeHandle;
import io.reactivex.disposables.a_2;
import reactive.MessageTask;
import reactive.ValueObserver;

public final class CallableObservable<T> extends MessageTask<T> {
    public final Callable<? extends T> callable;

    public CallableObservable(ValueFactory callable) {
        this.callable = callable;
    }

    @Override
    public final void subscribeObserver(ValueObserver<? super T> observer) {
        // The observer gets the handle before the call so it can dispose early. Disposal is
        // checked before the call and again before each result.
        DisposeHandle disposable = a_2.a();
        observer.onSubscribe(disposable);
        if (!disposable.isDisposed()) {
            Object obj;
            try {
                obj = this.callable.call();
                if (obj == null) {
                    // A null result goes to onError as a NullPointerException and never reaches
                    // onSuccess.
                    throw new NullPointerException("The callable returned a null value");
                }
            } catch (Throwable th) {
                if (!disposable.isDisposed()) {
                    observer.onError(th);
                }
                return;
            }
            if (!disposable.isDisposed()) {
                observer.onSuccess((T) obj);
            }
        }
    }
}
