package app.worker

import io.reactivex.Scheduler

/**
 * A scheduler that runs its work on [scheduler] through workers carrying its [name].
 */
class NamedScheduler(val name: String, private val scheduler: Scheduler) : Scheduler() {
    override fun createWorker(): Scheduler.Worker = NamedWorker(name, scheduler.createWorker())
}
