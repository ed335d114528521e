/*
 * Stateless predicate that is true only for zero-length strings, so a whitespace-only string gives
 * false.
 */
package co.brimevio.plus.datalytics.utils

object EmptyStringPredicate : (String) -> Boolean {
    override fun invoke(it: String) = it.isEmpty()
}
