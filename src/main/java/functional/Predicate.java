package functional;

/**
 * A predicate that yields a boolean result for a given object.
 *
 * @param <T> The type to test.
 */
public interface Predicate<T> {

    /**
     * Evaluate a predicate for a given object
     *
     * @param candidate The candidate to test
     * @return The boolean if passes the test
     */
    boolean test(T candidate);

}
