/*
 * Joins the fusion-capable queue contract with RxJava's Disposable in one type.
 */
package reactive;

public interface DisposableFuseable<T> extends FuseableQueue<T>, io.reactivex.disposables.Disposable {
}
