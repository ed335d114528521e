package co.brimevio.plus.utils

import app.worker.AppSchedulers
import co.brimevio.plus.utils.rx.subscribeSafely
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Calls [onFire] after gating the flood calls of the function for a given [delay] and [timeUnit].
 * [onFire] will not be called unless one call of the function happens.
 */
internal class DebouncedFire(
    private val delay : Long,
    private val timeUnit: TimeUnit,
    private val onFire: () -> Unit
) : () -> Unit {

    /**
     * The key is fixed, so all instances share one window. It differs from DebouncedEmit's key in
     * the same state map.
     */
    private val key: String = "parcel-too-big-retry"

    override fun invoke() {
        if (key !in DebounceState.subjects) {
            val subject = PublishSubject.create<Boolean>()
            DebounceState.subjects[key] = subject
            subject
                .debounce(delay, timeUnit, AppSchedulers.computation)
                .subscribeSafely(
                    onNext = Flush(onFire, key, subject)
                )
        }

        // Each call restarts the delay. onFire runs once, after no call has come for the whole
        // delay.
        DebounceState.subjects[key]?.onNext(true)
    }

    private class Flush(
        private val action: () -> Unit,
        private val key: String,
        private val subject: PublishSubject<Boolean>
    ) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            action()
            // Removing the key after the action lets the next invoke start a new window.
            DebounceState.subjects.remove(key)
            subject.onComplete()
        }
    }
}
