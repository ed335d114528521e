package co.brimevio.plus.utils.rx

import app.rx.CallableObservable
import java.util.concurrent.Callable

/** A Single that runs [action] for each subscriber and then succeeds with Unit. */
fun callableOf(action: () -> Unit): CallableObservable<Unit> = CallableObservable<Unit>(Callable { action() })
