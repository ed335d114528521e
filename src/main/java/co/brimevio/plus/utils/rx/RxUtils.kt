package co.brimevio.plus.utils.rx

import app.rx.CallableObservable
import java.util.concurrent.Callable

/** A Single that runs [work] for each subscriber and then succeeds with Unit. */
fun callableOf(work: Callable<Unit>): CallableObservable<Unit> = CallableObservable<Unit>(work)
