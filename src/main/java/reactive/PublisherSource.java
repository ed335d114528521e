/*
 * Lets an implementing type be exposed as an RxJava Observable through toPublisher.
 */
package reactive;

import io.reactivex.Observable;

public interface PublisherSource<T> {
    Observable<T> toPublisher();
}
