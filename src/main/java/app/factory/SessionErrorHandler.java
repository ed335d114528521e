/*
 * Logs a failed session update at error level, with the throwable, the session id and any extra
 * pairs an AnalyticsException carries. Mode 0 reports a failed session flow update on activity
 * resume and is used by SessionRefreshAction. Every other mode reports a failed activity funnel
 * update; ActivityResumeAction uses it with mode 1. Both branches build the same pair list and
 * differ only in the message.
 */
package app.factory;

import co.brimevio.plus.analytics.AnalyticsException;
import co.brimevio.plus.utils.log.Plogger;

import io.reactivex.functions.Consumer;

import kotlin.Pair;

import app.logging.BrimevioLog;
import kotlin.jvm.internal.SpreadBuilder;

public final class SessionErrorHandler
implements Consumer {
    public final int mode;
    public final SessionFlow session;

    public SessionErrorHandler(SessionFlow sessionFlow, int mode) {
        this.mode = mode;
        this.session = sessionFlow;
    }

    @Override
    public final void accept(Object object) {
        SessionFlow sessionFlow = this.session;
        switch (this.mode) {
            case 0: {
                Throwable throwable = (Throwable) object;
                Plogger logger = BrimevioLog.logger;
                // A capacity of two covers the session id and the spread. An AnalyticsException
                // with three pairs yields four logged pairs, while a plain throwable yields only
                // the session id.
                SpreadBuilder builder = new SpreadBuilder(2);
                builder.add(new Pair<>("Session Id", sessionFlow.sessionId.getId()));
                AnalyticsException analyticsException = throwable instanceof AnalyticsException ? (AnalyticsException) throwable : null;
                Pair[] pairs = analyticsException != null ? analyticsException.pairs : null;
                builder.addSpread(pairs == null ? new Pair[0] : pairs);
                logger.errorWithThrowable("Session", "Error trying to update session flow on activity resume", throwable,
                        (Pair[]) builder.toArray(new Pair[builder.size()]));
                return;
            }
            default: {
                Throwable throwable = (Throwable) object;
                Plogger logger = BrimevioLog.logger;
                SpreadBuilder builder = new SpreadBuilder(2);
                builder.add(new Pair<>("Session Id", sessionFlow.sessionId.getId()));
                // Only an AnalyticsException adds pairs, and a null pairs field is treated the
                // same as having none.
                AnalyticsException analyticsException = throwable instanceof AnalyticsException ? (AnalyticsException) throwable : null;
                Pair[] pairs = analyticsException != null ? analyticsException.pairs : null;
                builder.addSpread(pairs == null ? new Pair[0] : pairs);
                logger.errorWithThrowable("Session", "Error trying to update activity funnel on new activity resume", throwable,
                        (Pair[]) builder.toArray(new Pair[builder.size()]));
                return;
            }
        }
    }
}
