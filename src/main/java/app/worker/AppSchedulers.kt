package app.worker

import io.reactivex.internal.schedulers.ExecutorScheduler
import java.util.concurrent.Executors

/**
 * Shared named schedulers: the computation one runs on a single thread,
 * the io one on a pool of two threads.
 */
object AppSchedulers {

    /**
     * A single thread runs computation tasks one at a time, in submission order.
     */
    val computation = NamedScheduler (
        "computation thread",
        ExecutorScheduler(
            Executors.newSingleThreadExecutor(), false
        )
    )

    /**
     * At most two io tasks run at once.
     */
    val io = NamedScheduler (
        "io thread",
        ExecutorScheduler(
            Executors.newFixedThreadPool(2), false
        )
    )

}
