package app.worker

/**
 * A module's debug commands: group title to (shown label to command id), and their handling.
 */
interface DebugCommands : CommandHandler {
    fun getCommands(): Map<String, Map<String, String>>
}
