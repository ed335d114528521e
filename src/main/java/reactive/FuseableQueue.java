/*
 * Adds a requestFusion(int) step on top of SimpleQueue's queue operations.
 */
package reactive;

public interface FuseableQueue<T> extends SimpleQueue<T> {
    int requestFusion(int mode);
}
