package app.callbacks

import app.logging.BrimevioLog
import java.util.concurrent.Callable

/**
 * Reads the next parameter of a debug command (kind 2, the one ObservableFactory builds): the
 * first of [params], taken off the list, so repeated calls read successive values. With none
 * left it gives [defaultValue], or, with no default either, logs [paramName] as missing and gives "".
 */
class CallbackCallable(private val kind: Int, private val params: List<String>, private val defaultValue: String?,
                       private val paramName: String?) : Callable<Any> {
    override fun call(): Any {
        val debugParams = params as MutableList<String>
        if (debugParams.isNotEmpty()) return debugParams.removeAt(0)
        if (defaultValue != null) return defaultValue
        BrimevioLog.w("Debug", "Insufficient parameters given for debug command", "Missing Param" to paramName)
        return ""
    }
}
