/*
 * Maps one value to a result; among checked exceptions, apply throws only IOException.
 */
package functional;

import java.io.IOException;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws IOException;
}
