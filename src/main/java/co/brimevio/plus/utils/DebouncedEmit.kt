package co.brimevio.plus.utils

import app.worker.AppSchedulers
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.rx.subscribeSafely
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit

/**
 * Emits the given payload to the debounce function (which will debounce for [delay] and will emit
 * the whole list of emitted payloads to [onDebounced] when done emitting). This function will keep
 * any state needed to make this possible preserved and holds the preserved state in memory. the
 * stored state is guaranteed to be cleaned when the debounce flushes (recommended to only use this
 * class on small, in-memory objects)
 * @param delay Debounce delay in [timeUnit]
 * @param payload The payload to emit
 * @param timeUnit [TimeUnit] instance that contains time of [delay]
 * @param onDebounced Callback that is invoked when debounce ends with a list of all emitted payloads
 * during the debounce time period
 */
internal class DebouncedEmit(
    private val delay: Long,
    private val payload: Any,
    private val timeUnit: TimeUnit,
    private val onDebounced: PostOffice.PostOfficeRetryCallback
) : () -> Unit {
    /**
     * The key is fixed, so every instance shares one debounce window and one payload list. The
     * window's length comes from whichever instance opened it.
     */
    private val key: String = "parcel-fail-retry"

    override fun invoke() {
        synchronized(DebounceState) {
            // The first call in a window creates the subject, subscriber and payload list. Later calls
            // only restart the timer and append.
            if (key !in DebounceState.subjects) {
                val subject = PublishSubject.create<Boolean>()
                DebounceState.subjects[key] = subject
                DebounceState.payloads[key] = mutableListOf()
                subject
                    .debounce(delay, timeUnit, AppSchedulers.computation)
                    .subscribeSafely(
                        onNext = Flush(onDebounced, key, subject)
                    )
            }
            // Each signal restarts the debounce delay. The payload is added right after, before the
            // delayed flush can run.
            DebounceState.subjects[key]?.onNext(true)
            DebounceState.payloads[key]?.add(payload)
        }
    }

    private class Flush(
        private val onDebounced: PostOffice.PostOfficeRetryCallback,
        private val key: String,
        private val subject: PublishSubject<Boolean>
    ) : (Boolean) -> Unit {
        override fun invoke(value: Boolean) {
            // If the list is missing, the callback still gets an empty list.
            val payloads: MutableList<Any> = synchronized(DebounceState) {
                if (DebounceState.subjects[key] !== subject) return
                val taken = DebounceState.payloads[key] ?: mutableListOf()
                // The state is cleared before completing, so the next invoke opens a fresh window.
                DebounceState.subjects.remove(key)
                DebounceState.payloads.remove(key)
                taken
            }
            onDebounced(payloads)
            subject.onComplete()
        }
    }
}
