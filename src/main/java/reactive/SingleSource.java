/*
 * Implementing types hand out a FlowableSingle operator through the toSingle method.
 */
package reactive;

import io.reactivex.internal.operators.flowable.FlowableSingle;

public interface SingleSource<T> {
    FlowableSingle toSingle();
}
