package utils

import app.worker.AppSchedulers

/**
 * Runs SDK work off the caller's thread.
 */
object BundleKeys {
    @JvmStatic
    fun executeTask(task: () -> Unit) {
        AppSchedulers.computation.scheduleDirect(task)
    }
}
