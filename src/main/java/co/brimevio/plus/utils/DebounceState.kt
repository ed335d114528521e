package co.brimevio.plus.utils

import io.reactivex.subjects.PublishSubject
import java.util.concurrent.ConcurrentHashMap

/**
 * The open debounce windows of [DebouncedEmit] and [DebouncedFire], by key.
 */
object DebounceState {
    val subjects: MutableMap<String, PublishSubject<Boolean>> = ConcurrentHashMap()
    val payloads: MutableMap<String, MutableList<Any>> = ConcurrentHashMap()
}
