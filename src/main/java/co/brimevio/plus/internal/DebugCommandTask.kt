package co.brimevio.plus.internal

import co.brimevio.plus.messages.downstream.RunDebugCommandMessage
import core.DebugCommands
import app.worker.ObservableFactory
import logging.PusheLog

internal class DebugCommandTask(
    private val message: RunDebugCommandMessage
) : () -> Unit {
    override fun invoke() {
        // Any failure is logged and swallowed, so a bad command never escapes the task.
        try {
            with(message) {
                PusheLog.logger.debug(
                    "Debug", "Running debug command...",
                    "Command Id" to commandId,
                    "Params" to params
                )
                // Handlers work on a mutable copy rather than on params itself.
                val rawParams = params.toMutableList()
                // Stops at the first handler that accepts the command
                DebugCommands.handlers.any {
                    it.handle(commandId, ObservableFactory(rawParams))
                }
            }
        } catch (e: Exception) {
            PusheLog.logger.error("Debug", e)
        }
    }
}
