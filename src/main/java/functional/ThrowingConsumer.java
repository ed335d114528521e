/*
 * Consumes one value, letting accept throw any Throwable, checked or not.
 */
package functional;

public interface ThrowingConsumer<T> {

    void accept(T t) throws Throwable;

}
