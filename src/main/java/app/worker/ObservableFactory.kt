package app.worker

import app.callbacks.CallbackCallable
import io.reactivex.internal.operators.observable.ObservableFromCallable

/**
 * Builds observables around a [CallbackCallable] that receives the stored params.
 */
class ObservableFactory(params: ArrayList<String>) {
    val params: List<String> = params

    /**
     * Wraps the stored params, [param3] and [param1] into an observable.
     * [param2] is not used.
     */
    fun toObservable(param1: String?, param2: String?, param3: String?): ObservableFromCallable<Any> {
        // CallbackCallable receives type 2, the params, then param3 before param1; swapping them
        // changes behaviour.
        return ObservableFromCallable<Any>(CallbackCallable(2, params, param3, param1))
    }
}
