/*
 * Runs a debug command by offering its id and parameters to each registered handler in order until
 * one returns true; any exception is logged rather than thrown.
 */
package co.brimevio.plus.internal

import co.brimevio.plus.messages.downstream.RunDebugCommandMessage
import core.DebugCommands
import app.worker.ObservableFactory
import app.logging.BrimevioLog

internal class DebugCommandTask(
    private val message: RunDebugCommandMessage
) : () -> Unit {
    override fun invoke() {
        try {
            with(message) {
                BrimevioLog.logger.debug(
                    "Debug", "Running debug command...",
                    "Command Id" to commandId,
                    "Params" to params
                )
                val rawParams = params.toMutableList()
                // Stops at the first handler that accepts the command
                DebugCommands.handlers.any {
                    // Each handler gets its own ArrayList copy of the parameters, so changes one
                    // handler makes do not reach the next.
                    it.handleCommand(commandId, ObservableFactory(ArrayList(rawParams)))
                }
            }
        } catch (e: Exception) {
            BrimevioLog.logger.error("Debug", e)
        }
    }
}
