package callbacks;

import app.logging.BrimevioLog;
import co.brimevio.plus.messaging.UpstreamSender;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/** Logs that a run of the upstream sender starts sending its parcels. */
public final class SenderCallback implements Consumer<Disposable> {
    public final int kind;
    public final UpstreamSender sender;

    public SenderCallback(int kind, UpstreamSender sender) {
        this.kind = kind;
        this.sender = sender;
    }

    @Override
    public final void accept(Disposable disposable) {
        BrimevioLog.trace("Messaging", "Sending parcels");
    }
}
