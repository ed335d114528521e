package app.viewmodel

/**
 * [CreationExtras] that start empty or with a copy of another instance's entries.
 */
class MutableExtras(
) : CreationExtras() {
    /**
     * Copies every entry of initialExtras. An empty source leaves this instance empty.
     */
    constructor(initialExtras: CreationExtras) : this() {
        this.map.putAll(initialExtras.map)
    }
}
