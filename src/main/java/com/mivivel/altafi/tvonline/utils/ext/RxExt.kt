/*
 * Offers two ways to defer work: a coroutine debounce that passes on only the last argument in a
 * quiet window, and an Rx timer that runs a callback later on the main thread.
 */
package com.mivivel.altafi.tvonline.utils.ext

import androidx.lifecycle.LifecycleCoroutineScope
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun <T> debounce(
    delayMillis: Long,
    lifecycleScope: LifecycleCoroutineScope,
    destinationFunction: ((T)) -> Unit
): (T) -> Unit {
    // The job is shared by every call of the returned lambda; with 300 ms, calls at 0 and 200 ms
    // deliver only the second value, at 500 ms.
    var job: Job? = null
    return {
        job?.cancel()
        job = lifecycleScope.launch {
            delay(delayMillis)
            destinationFunction.invoke(it)
        }
    }
}

/**
 * The timer waits on the IO scheduler, and the callback runs on the Android main thread.
 */
fun runAfterDelay(delayMillis: Long, callback: () -> Unit) {
    Completable.timer(delayMillis, TimeUnit.MILLISECONDS, Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnComplete(callback)
        .subscribe()
}
