package app.rx;

import java.util.Arrays;

import co.brimevio.plus.utils.log.Plogger;
import functional.ThrowingConsumer;
import app.logging.BrimevioLog;
import kotlin.jvm.internal.Intrinsics;

/**
 * Logs a relay error under the given tags. Mode 0 adds a termination message; any other mode logs
 * only the throwable.
 */
public final class RelayErrorLogger implements ThrowingConsumer {
    public final int mode;
    public final String[] tags;

    public RelayErrorLogger(int i, String[] strArr) {
        this.mode = i;
        this.tags = strArr;
    }

    public final void accept(Object obj) {
        String[] strArr;
        // mode 0 also attaches a termination message; other modes log only the error
        switch (this.mode) {
            case 0: {
                // The consumed object must be a Throwable; anything else fails this cast.
                Throwable th = (Throwable) obj;
                strArr = this.tags;
                Intrinsics.checkNotNullParameter(strArr, "$errorLogTags");
                Plogger.LogItem newErrorItem = BrimevioLog.logger.newErrorItem();
                newErrorItem.setMessage("Unhandled exception occurred in relay causing it to terminate");
                // The logger gets its own copy of the tags, so later writes to the tags array do
                // not reach it.
                newErrorItem.addTags(Arrays.copyOf(strArr, strArr.length));
                Intrinsics.checkNotNullExpressionValue(th, "ex");
                newErrorItem.setThrowable(th);
                newErrorItem.submit();
                return;
            }
            default:
                Throwable th2 = (Throwable) obj;
                strArr = this.tags;
                Intrinsics.checkNotNullParameter(strArr, "$errorLogTags");
                Plogger.LogItem newErrorItem2 = BrimevioLog.logger.newErrorItem();
                newErrorItem2.addTags(Arrays.copyOf(strArr, strArr.length));
                Intrinsics.checkNotNullExpressionValue(th2, "ex");
                newErrorItem2.setThrowable(th2);
                newErrorItem2.submit();
                return;
        }
    }
}
