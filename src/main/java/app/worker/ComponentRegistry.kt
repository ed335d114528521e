package app.worker

/**
 * Where the SDK's module components are registered at start and looked up by their type.
 */
object ComponentRegistry {
    private val components = mutableMapOf<Class<*>, AppComponent>()

    @JvmStatic
    fun <T : AppComponent> register(type: Class<T>, component: T) {
        synchronized(components) { components[type] = component }
    }

    @JvmStatic
    fun <T : AppComponent> getComponent(type: Class<T>): T? =
        synchronized(components) { type.cast(components[type]) }
}
