package app.worker

/**
 * Runs the debug commands it knows: true when [commandId] was one of them.
 */
interface CommandHandler {
    fun handleCommand(commandId: String, observableFactory: ObservableFactory): Boolean
}
