/*
 * Tracks failed requests and decides when the next request may go out. recordResult treats 2xx,
 * 401 and 404 as success and resets the failure count. Any other code increments the count and
 * sets nextAllowedTime to now plus computeDelay. canRequest allows a request when there are no
 * failures or that time has passed. Every method is synchronized on the instance, so the count and
 * the time change together across threads.
 */
package backoff;

import java.util.concurrent.TimeUnit;

import com.google.firebase.installations.Utils;

public final class BackoffPolicy {

    public static final long defaultDelay = TimeUnit.HOURS.toMillis(24L);
    public static final long maxDelay = TimeUnit.MINUTES.toMillis(30L);

    public final Utils helper;

    public long nextAllowedTime;
    public int failureCount;

    public BackoffPolicy() {
        helper = Utils.getInstance();
    }

    public synchronized void recordResult(int httpCode) {
        if ((httpCode >= 200 && httpCode < 300) || httpCode == 401 || httpCode == 404) {
            reset();
        } else {
            failureCount++;
            long delay = computeDelay(httpCode);
            nextAllowedTime = System.currentTimeMillis() + delay;
        }
    }

    /**
     * For 429 or 5xx, the delay in milliseconds is 2^failureCount plus random jitter from 0 to
     * 999, capped at maxDelay. For example, a 503 after three failures gives 8 + 400 = 408 ms. Any
     * other code gives defaultDelay, 86,400,000 ms.
     */
    public synchronized long computeDelay(int httpCode) {
        final boolean retryableServerError = (httpCode == 429 || (httpCode >= 500 && httpCode < 600));
        if (!retryableServerError) {
            return defaultDelay;
        }

        double exponentialTerm = Math.pow(2.0, failureCount);
        long randomDelay = (long) (Math.random() * 1000.0);
        return (long) Math.min(exponentialTerm + randomDelay, maxDelay);
    }

    public synchronized boolean canRequest() {
        return failureCount == 0 || System.currentTimeMillis() > nextAllowedTime;
    }

    /**
     * nextAllowedTime is left as it was. canRequest ignores it once failureCount is 0.
     */
    public synchronized void reset() {
        failureCount = 0;
    }
}
