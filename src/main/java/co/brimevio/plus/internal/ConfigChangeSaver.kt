/*
 * Persists the store's pending config changes to its preferences in one editor batch whenever it
 * is invoked, then logs them and empties both the pending list and the cache.
 */
package co.brimevio.plus.internal

import app.worker.ConfigStore
import app.logging.BrimevioLog as PusheLog

internal class ConfigChangeSaver(private val store: ConfigStore)
    : (ConfigStore.ParameterChange) -> Unit {

    override fun invoke(change: ConfigStore.ParameterChange) {
        with(store) {
            val editor = preferences.edit()
            val changes = pendingChanges
            changes.forEach {
                // Type 0 writes the value under its key and type 1 removes the key; any other type
                // is skipped.
                when (it.type) {
                    0 -> {
                        editor.putString(it.key, it.value)
                    }

                    1 -> {
                        editor.remove(it.key)
                    }
                }
            }
            // apply writes all queued edits together without blocking the caller.
            editor.apply()
            PusheLog.logger.trace("Config", "Persisted ${changes.size} config changes",
                "Changes" to changes.map {
                    when (it.type) {
                        0 -> "UPDATE ${it.key} -> ${it.value}"
                        1 -> "REMOVE ${it.key}"
                        else -> "UNKNOWN CHANGE"
                    }
                })
            // Clearing after the write keeps the next invocation from persisting the same changes
            // again.
            changes.clear()
            cache.clear()
        }
    }
}
