package androidx.activity;

import function.Action;

/**
 * Adapts reportFullyDrawn to an Action. invoke always returns null because the call has no result.
 */
public final class c implements Action {
    public final ComponentActivity a;

    public c(ComponentActivity componentActivity) {
        this.a = componentActivity;
    }

    @Override
    public final Object invoke() {
        this.a.reportFullyDrawn();
        return null;
    }
}
