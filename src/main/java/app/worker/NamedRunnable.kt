package app.worker

/**
 * A task handed to a [NamedWorker]; it runs [run] as given.
 */
class NamedRunnable(val worker: NamedWorker, val kind: Int, private val run: Runnable) : Runnable {
    override fun run() = run.run()
}
