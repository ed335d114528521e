package app.messaging2;

import co.brimevio.plus.utils.rx.RxKotlinKt;

import java.util.List;

import functional.ThrowingConsumer;
import kotlinbase.UnitValue;
import kotlinfn.UnaryFunction;
import support.Checks;

/**
 * Kind 0 passes the value cast to List. Other kinds require a non-null function and pass the value
 * unchanged.
 */
public final class FunctionConsumer implements ThrowingConsumer {
    public final UnaryFunction function;
    public final int kind;

    public FunctionConsumer(int kind, UnaryFunction function) {
        this.kind = kind;
        this.function = function;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            default: {
                UnaryFunction<Object, UnitValue> noOpHandler = RxKotlinKt.noOpHandler;
                Checks.requireParameter(this.function, "$tmp0");
                this.function.invoke(object);
                return;
            }
            // Case 0 leaves the switch and reaches the List call below. A non-List value throws
            // ClassCastException.
            case 0:
        }
        this.function.invoke((List) object);
    }
}
