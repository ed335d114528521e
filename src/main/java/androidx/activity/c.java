/*
 * Wraps an activity's reportFullyDrawn call as a Kotlin no-argument function; each invoke reports
 * once and returns null.
 */
package androidx.activity;

import kotlin.jvm.functions.Function0;

public final class c implements Function0 {
    public final ComponentActivity activity;

    public c(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override
    public final Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
