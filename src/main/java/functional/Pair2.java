/*
 * Generic two-type-parameter interface with no methods, usable as a type marker.
 */
package functional;

public interface Pair2<T1, T2> {
}
