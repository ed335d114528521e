package co.brimevio.plus.utils.rx

import app.logging.BrimevioLog
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/** An error that no subscriber handles is logged instead of reaching RxJava's global handler. */
val noOpHandler: (Throwable) -> Unit = { BrimevioLog.error("Rx", it) }

fun <T : Any> Observable<T>.subscribeSafely(
    onError: (Throwable) -> Unit = noOpHandler,
    onComplete: () -> Unit = {},
    onNext: (T) -> Unit = {}
): Disposable = subscribe({ onNext(it) }, { onError(it) }, { onComplete() })

fun <T : Any> Single<T>.subscribeSafely(
    onError: (Throwable) -> Unit = noOpHandler,
    onSuccess: (T) -> Unit = {}
): Disposable = subscribe({ onSuccess(it) }, { onError(it) })

fun Completable.subscribeSafely(
    onError: (Throwable) -> Unit = noOpHandler,
    onComplete: () -> Unit = {}
): Disposable = subscribe({ onComplete() }, { onError(it) })

/** Subscribes, logging an error under [tag] (or "Rx"). */
fun Completable.subscribeWithTag(tag: String? = null): Disposable =
    subscribe({}, { BrimevioLog.error(tag ?: "Rx", it) })
