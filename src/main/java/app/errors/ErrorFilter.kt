package app.errors

import app.logging.BrimevioLog
import io.reactivex.functions.Predicate

/** Lets a location request's failure end it empty; the failure is logged. */
class ErrorFilter : Predicate<Throwable> {
    override fun test(error: Throwable): Boolean {
        BrimevioLog.w("Location", "Location request failed", "Error" to error.message)
        return true
    }
}
