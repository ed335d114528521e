package co.brimevio.plus.internal

/** An error of the SDK itself. */
open class BrimevioException @JvmOverloads constructor(message: String? = null, cause: Throwable? = null) : Exception(message, cause)

/** A module's component is looked up before the module has started. */
class ComponentNotAvailableException(name: String) : BrimevioException("Component $name is not available")
