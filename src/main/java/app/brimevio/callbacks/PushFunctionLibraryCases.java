// Out of the build (build/excluded.txt): the member of app.brimevio.callbacks.PushFunction that calls
// BrimevioInitializer.b(String), which no file defines and no caller describes (PushFunction then implemented
// functional.Action, io.reactivex.functions.Action, for it). Its lines are kept here unchanged.

// Imports of the member below:
import co.brimevio.plus.internal.BrimevioInitializer;
import functional.Action;

    @Override
    public final void run() {

        BrimevioInitializer.b(argument);

    }
