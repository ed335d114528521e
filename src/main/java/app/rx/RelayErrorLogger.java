/*
 * Consumes a throwable and submits it as an error item on the shared logger, tagged with the tags
 * given at construction.
 */
package app.rx;

import java.util.Arrays;

import co.brimevio.plus.utils.log.Plogger;
import functional.ThrowingConsumer;
import app.logging.BrimevioLog;
import kotlin.jvm.internal.Intrinsics;

public final class RelayErrorLogger implements ThrowingConsumer {
    public final int mode;
    public final String[] tags;

    public RelayErrorLogger(int mode, String[] tags) {
        this.mode = mode;
        this.tags = tags;
    }

    /**
     * value must be a Throwable; anything else throws ClassCastException at the cast.
     */
    public final void accept(Object value) {
        String[] errorLogTags;
        // mode 0 also attaches a termination message; other modes log only the error
        switch (this.mode) {
            case 0: {
                Throwable ex = (Throwable) value;
                errorLogTags = this.tags;
                // Throws NullPointerException if tags is null, before any log item is created.
                Intrinsics.checkNotNullParameter(errorLogTags, "$errorLogTags");
                Plogger.LogItem newErrorItem = BrimevioLog.logger.newErrorItem();
                newErrorItem.setMessage("Unhandled exception occurred in relay causing it to terminate");
                // copyOf hands addTags a new array holding the same tags.
                newErrorItem.addTags(Arrays.copyOf(errorLogTags, errorLogTags.length));
                Intrinsics.checkNotNullExpressionValue(ex, "ex");
                newErrorItem.setThrowable(ex);
                // Nothing is sent until submit(); the message is set only in mode 0.
                newErrorItem.submit();
                return;
            }
            default:
                Throwable ex = (Throwable) value;
                errorLogTags = this.tags;
                Intrinsics.checkNotNullParameter(errorLogTags, "$errorLogTags");
                Plogger.LogItem newErrorItem2 = BrimevioLog.logger.newErrorItem();
                newErrorItem2.addTags(Arrays.copyOf(errorLogTags, errorLogTags.length));
                Intrinsics.checkNotNullExpressionValue(ex, "ex");
                newErrorItem2.setThrowable(ex);
                newErrorItem2.submit();
                return;
        }
    }
}
