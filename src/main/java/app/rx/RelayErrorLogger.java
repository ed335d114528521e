package app.rx;

import java.util.Arrays;

import co.brimevio.plus.utils.log.a_2;
import functional.ThrowingConsumer;
import logging.PusheLog;
import runtime.Checks;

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
                Checks.checkParameterNotNull(strArr, "$errorLogTags");
                a_2.b_2 newErrorItem = PusheLog.logger.newErrorItem();
                newErrorItem.a = "Unhandled exception occurred in relay causing it to terminate";
                // The logger gets its own copy of the tags, so later writes to the tags array do
                // not reach it.
                newErrorItem.g(Arrays.copyOf(strArr, strArr.length));
                Checks.checkExpressionNotNull(th, "ex");
                newErrorItem.d = th;
                newErrorItem.c();
                return;
            }
            default:
                Throwable th2 = (Throwable) obj;
                strArr = this.tags;
                Checks.checkParameterNotNull(strArr, "$errorLogTags");
                a_2.b_2 newErrorItem2 = PusheLog.logger.newErrorItem();
                newErrorItem2.g(Arrays.copyOf(strArr, strArr.length));
                Checks.checkExpressionNotNull(th2, "ex");
                newErrorItem2.d = th2;
                newErrorItem2.c();
                return;
        }
    }
}
