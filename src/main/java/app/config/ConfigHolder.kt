/*
 * Wraps a context provider and returns that context's application context on each get call.
 */
package app.config

import android.content.Context
import javax.inject.Provider

/** Kind 0: the application context. */
class ConfigHolder(val contextProvider: Provider<Context>, val kind: Int) : Provider<Context> {
    override fun get(): Context = contextProvider.get().applicationContext
}
