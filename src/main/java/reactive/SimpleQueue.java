/*
 * Minimal queue contract of offer, poll, isEmpty and clear, where poll may throw IOException.
 */
package reactive;

import java.io.IOException;

public interface SimpleQueue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T poll() throws IOException;
}
