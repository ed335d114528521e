package app.dispatch3

import android.content.Context
import app.context.ContextHolder
import javax.inject.Provider

/** The sentry component's context (kind 1): the one its holder wraps. */
class SwitchingProvider(val kind: Int, val contextHolder: ContextHolder) : Provider<Context> {
    override fun get(): Context = contextHolder.context
}
