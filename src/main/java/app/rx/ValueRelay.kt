package app.rx

import com.jakewharton.rxrelay2.BehaviorRelay

/**
 * A relay that holds its latest value and hands it to each new observer.
 */
object ValueRelay {
    fun <T : Any> of(value: T): BehaviorRelay<T> = BehaviorRelay.createDefault(value)
}
