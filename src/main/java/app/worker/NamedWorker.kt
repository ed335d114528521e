package app.worker

import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Scheduler

/**
 * A decorator on [Scheduler.Worker] that gives the wrapped worker a name.
 */
class NamedWorker(val name: String, val worker: Scheduler.Worker) : Scheduler.Worker() {
    /**
     * Delay and unit pass through unchanged; only the runnable is wrapped before reaching the
     * inner worker.
     */
    override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
        // The task is handed on together with this named worker
        val task = NamedRunnable(this, 2, run)
        return worker.schedule(task, delay, unit)
    }

    /**
     * Disposal and its state belong to the wrapped worker; this wrapper keeps none of its own.
     */
    override fun dispose() = worker.dispose()

    override fun isDisposed() = worker.isDisposed()
}
