/*
 * Serves as a two-mode function over a TimeSpan. Mode 0 prunes the files in a cache directory
 * whose age has reached the span and logs how many went. Any other mode wraps a GeofenceManager
 * location request in a timeout of the same span. The kind fixed at construction picks the mode
 * for every apply call, and apply's argument must be a File or a GeofenceManager to match it.
 */
package app.appinfo;

import io.reactivex.internal.operators.maybe.MaybeTimeoutMaybe;
import io.reactivex.internal.operators.maybe.MaybeTimer;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import kotlin.Pair;

import io.reactivex.internal.operators.maybe.MaybeHide;
import app.messaging2.GeofenceManager;
import app.worker.AppSchedulers;
import io.reactivex.Scheduler;
import functional.ThrowingFunction;
import app.logging.BrimevioLog;
import io.reactivex.Maybe;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class CacheExpiryMapper implements ThrowingFunction {
    /**
     * Selects the branch in apply: 0 for cache pruning, any other value for the timed location
     * request.
     */
    public final int kind;
    /**
     * Used as the expiration age in mode 0 and as the timeout in the other mode; apply rejects a
     * null value through its parameter check.
     */
    public final TimeSpan argument;

    public CacheExpiryMapper(TimeSpan argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public final Object apply(Object obj) {
        int kind = this.kind;
        TimeSpan timeSpan = this.argument;
        switch (kind) {
            case 0:
                // Deletes the files in the directory that are older than the expiration time
                final File directory = (File) obj;
                Intrinsics.checkNotNullParameter(timeSpan, "$expirationTime");
                Intrinsics.checkNotNullParameter(directory, "directory");
                // A missing directory is a no-op that returns Unit without logging.
                if (!directory.exists())
                    return Unit.INSTANCE;
                File[] files = directory.listFiles();
                ArrayList filesToDelete = new ArrayList();
                // Fails here if listFiles() returned null, as it does for a path that exists but
                // is not a directory.
                Intrinsics.checkNotNullExpressionValue(files, "files");
                for (final File file : files) {
                    // Age in milliseconds, compared with the expiration in milliseconds, so
                    // expirations shorter than one day are honoured.
                    final long ageMillis = new Date().getTime() - file.lastModified();
                    // The comparison is inclusive. With a span of 2 hours (7200000 ms), a file
                    // last modified exactly 7200000 ms ago qualifies, and so does one modified 3
                    // hours ago (10800000 ms); the current time is read again for each file.
                    if (ageMillis >= timeSpan.getTimeUnit().toMillis(timeSpan.getAmount())) {
                        filesToDelete.add(file);
                        file.delete();
                    }
                }
                // Logs only when at least one file qualified, so a pass that removes nothing is
                // silent.
                if (!filesToDelete.isEmpty()) {
                    final co.brimevio.plus.utils.log.Plogger logger = BrimevioLog.logger;
                    final Pair[] pairs = new Pair[3];
                    pairs[0] = new Pair("Size", String.valueOf(filesToDelete.size()));
                    pairs[1] = new Pair("Dir", directory.toString());
                    pairs[2] = new Pair("expire date", timeSpan.toString());
                    logger.debug("Utils", "Cache cleared", pairs);
                    final Iterator iterator = filesToDelete.iterator();
                    while (iterator.hasNext()) ((File) iterator.next()).delete();
                }
                return Unit.INSTANCE;
            default:
                // Location request that gives up once the timeout has passed
                final GeofenceManager geo = (GeofenceManager) obj;
                Intrinsics.checkNotNullParameter(timeSpan, "$timeout");
                Intrinsics.checkNotNullParameter(geo, "geo");
                // The span goes to the location request itself as well as to the timer below.
                Maybe locationMaybe = geo.getLocationUpdates(timeSpan);
                Scheduler scheduler = AppSchedulers.INSTANCE.getIo();
                // Acts only as a null check on the location Maybe before it is wrapped.
                locationMaybe.getClass();
                // The timer runs on the IO scheduler, so the timeout fires off the caller's
                // thread.
                Maybe timer = Maybe.timer(timeSpan.getAmount(), timeSpan.getTimeUnit(), scheduler);
                // With a null fallback, a timer that emits before the location Maybe finishes
                // makes the result signal a TimeoutException; MaybeHide hides the operator's
                // identity from downstream.
                return new MaybeHide(new MaybeTimeoutMaybe(locationMaybe, timer, null));
        }
    }
}
