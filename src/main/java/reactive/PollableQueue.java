/*
 * Redeclares SimpleQueue.poll without IOException, so callers need not catch it.
 */
package reactive;

public interface PollableQueue<T> extends SimpleQueue<T> {
    @Override
    T poll();
}
