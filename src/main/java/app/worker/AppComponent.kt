package app.worker

/**
 * The type every SDK module's component has, so [ComponentRegistry] can hold them all.
 */
interface AppComponent
