package core

import app.worker.CommandHandler
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The debug-command registry: each module adds its handler when it starts.
 */
object DebugCommands {
    @JvmField val handlers: MutableList<CommandHandler> = CopyOnWriteArrayList()

    /** Adds [handler]; one that a module registered in an earlier start of the SDK gives way to it. */
    @JvmStatic fun register(handler: CommandHandler) {
        handlers.removeAll { it.javaClass == handler.javaClass }
        handlers.add(handler)
    }
}
