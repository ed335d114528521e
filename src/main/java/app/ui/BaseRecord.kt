package app.ui

/**
 * idAdapter is the row identity compared by the adapters' diff callbacks. It defaults to 0.
 */
abstract class BaseRecord(var idAdapter: Long = 0)
