package threading;

import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The {@link ThreadGuard} tracks, per thread, how deeply the current thread is managed.
 */
public final class ThreadGuard {

    public static final DepthCounter threadDepth = new DepthCounter();
    public static final Logger LOG = LoggerFactory.getLogger(ThreadGuard.class);

    /**
     * Marks the thread as managed, increasing its depth.
     */
    public static void enter() {
        try {
            // Nested enter calls are allowed; they only log and deepen the count.
            if (threadDepth.get().get() > 0) {
                LOG.info("Thread already managed by Sentry");
            }
        } finally {
            // Done in finally so the depth still rises if logging throws.
            threadDepth.get().incrementAndGet();
        }
    }

    /**
     * Marks the thread as no longer managed, decreasing its depth and clearing it at zero.
     */
    public static void exit() {
        try {
            if (threadDepth.get().get() <= 0) {
                // keep the counter balanced when exit is called without a matching enter
                enter();
                LOG.info("Thread not yet managed by Sentry");
            }
        } finally {
            // At zero the entry is removed, so the next get() on this thread builds a new counter.
            if (threadDepth.get().decrementAndGet() == 0) {
                threadDepth.remove();
            }
        }
    }

    /**
     * Each thread starts with its own counter at zero.
     */
    static final class DepthCounter extends ThreadLocal<AtomicInteger> {
        @Override public final AtomicInteger initialValue() {
            return new AtomicInteger();
        }
    }

}
