/*
 * Offers one Sentry command group to debug tooling and runs the chosen command: details logs the
 * effective settings, preferring ConfigStore overrides over SentrySettings manifest values, and
 * send_sample submits a marked debug item carrying an exception.
 */
package app.sentry

import app.logging.BrimevioLog
import app.worker.ConfigStore
import app.worker.DebugCommands
import app.worker.ObservableFactory
import co.brimevio.plus.internal.BrimevioException

class SentryDebugCommands(private val brimevioConfig: ConfigStore,
                          private val manifest: SentrySettings) : DebugCommands {

    /**
     * The outer key is the group name; each inner entry maps a label to the id that handleCommand
     * matches.
     */
    private val commandGroups: Map<String, Map<String, String>> =
            mapOf("Sentry" to mapOf(
                    "Get sentry details" to "details",
                    "Send a sample" to "send_sample"))

    override fun getCommands(): Map<String, Map<String, String>> = commandGroups

    /**
     * Returns true for the two known ids and false for any other id.
     */
    override fun handleCommand(commandId: String, observableFactory: ObservableFactory): Boolean {
        when(commandId) {
            "details" -> {
                val enabledOverride = brimevioConfig.enabledOverride()
                // Elvis binds looser than ==, so this reads enabledOverride ?: (manifest.enabled
                // == true), and a stored false wins over an enabled manifest.
                val enabled = enabledOverride ?: manifest.enabled == true
                BrimevioLog.logger.debug("Sentry", "Sentry details",
                        "Enabled" to "$enabled",
                        "DSN" to (brimevioConfig.dsn ?: manifest.dsn),
                        "Report interval" to brimevioConfig.reportInterval().toString())
            }

            "send_sample" -> {
                BrimevioLog.logger.newDebugItem()
                        .marked()
                        .tags("Sentry")
                        .message("This is a test message to be sent to sentry")
                        .data("DataValue", "DataKey")
                        .exception(BrimevioException("Manual error using debug command"))
                        .submit()
            }

            else -> return false
        }

        return true
    }
}
