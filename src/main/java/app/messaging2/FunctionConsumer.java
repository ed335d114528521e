/*
 * Adapts a Kotlin one-argument function to a consumer: kind 0 hands the value on as a List, any
 * other kind hands it on unchanged.
 */
package app.messaging2;

import co.brimevio.plus.utils.rx.RxKotlinKt;

import java.util.List;

import functional.ThrowingConsumer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionConsumer implements ThrowingConsumer {
    public final Function1 function;
    public final int kind;

    public FunctionConsumer(int kind, Function1 function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                Function1<Throwable, Unit> noOpHandler = RxKotlinKt.getNoOpHandler();
                Intrinsics.checkNotNullParameter(this.function, "$tmp0");
                this.function.invoke(object);
                return;
            }
            // Case 0 is empty and falls out of the switch to the List cast below; a value that is
            // not a List throws ClassCastException before the function runs.
            case 0:
        }
        this.function.invoke((List) object);
    }
}
