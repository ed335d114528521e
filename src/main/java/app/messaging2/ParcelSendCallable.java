/*
 * Builds deferred Rx pipelines for upstream sending. Kind 0 collects pending messages into parcels
 * for an available courier, sends each one, then appends a kind 1 instance as a deferred check and
 * folds everything into a single Boolean. Any other kind emits whether the sender's message store
 * is empty. Both read the sender's state at the moment call() runs, not when the instance is
 * built.
 */
package app.messaging2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Predicate;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableAllSingle;
import io.reactivex.internal.operators.observable.ObservableDefer;
import io.reactivex.internal.operators.observable.ObservableDoOnLifecycle;
import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;

import java.util.concurrent.Callable;

import app.logging.BrimevioLog;
import app.worker.AppSchedulers;
import app.worker.NamedScheduler;
import callbacks.SenderCallback;
import co.brimevio.plus.messaging.UpstreamSender;
import extensions.BundleKeys;
import geofence.MessageParcelSender;

public final class ParcelSendCallable implements Callable {
    public final int kind;
    public final UpstreamSender postOffice;

    /**
     * The sender comes before the kind here, unlike the constructors of the other kind-switched
     * classes.
     */
    public ParcelSendCallable(UpstreamSender upstreamSender, int kind) {
        this.kind = kind;
        this.postOffice = upstreamSender;
    }

    @Override
    public final Object call() {
        int kind = this.kind;
        UpstreamSender upstreamSender = this.postOffice;
        switch (kind) {
            default: {
                // Starts from a single snapshot of the store taken when call() runs, so later
                // store changes are not seen by this chain. It gives true when no message is left.
                // (The first commit mapped with FunctionDispatcher 10, whose apply has no kind 10: its test 10 is a filter.)
                return Observable.just(upstreamSender.office.messageStore.getAllMessages()).map(records -> records.isEmpty());
            }
            case 0: {
                OutboundCourier courier = upstreamSender.availableCourier();
                Single result;
                // With no courier nothing is collected and the result is false at once, without
                // reading the message store.
                if (courier == null) {
                    BrimevioLog.logger.warn("Messaging", "Can not send parcel while no couriers available");
                    result = Single.just(Boolean.FALSE);
                } else {
                    String courierId = courier.getName();
                    // Parcels are capped at the configured maximum size, so one call can yield
                    // several parcels for the same courier.
                    int parcelSize = BundleKeys.maxParcelSize(upstreamSender.configStore);
                    Observable<? extends HttpParcel> parcels = upstreamSender.office.collectParcels(courierId, parcelSize);
                    NamedScheduler scheduler = AppSchedulers.INSTANCE.getComputation();
                    Observable observed = parcels.subscribeOn(scheduler).observeOn(scheduler);
                    SenderCallback senderCallback = new SenderCallback(4, upstreamSender);
                    // SenderCallback runs when the parcel stream is subscribed, and disposal gets
                    // the empty action.
                    ObservableDoOnLifecycle hooked = new ObservableDoOnLifecycle<>(observed, senderCallback, Functions.EMPTY_ACTION);
                    MessageParcelSender messageParcelSender = new MessageParcelSender(courier, 1, upstreamSender);
                    // Each parcel is sent through MessageParcelSender and mapped to a Boolean;
                    // with delayErrors false, the first send error ends the whole stream.
                    ObservableFlatMapSingle sent = new ObservableFlatMapSingle<>(hooked, messageParcelSender, false);
                    ParcelSendCallable followUp = new ParcelSendCallable(upstreamSender, 1);
                    // Deferring builds the store check only when concatWith subscribes to it,
                    // which happens after every send has completed.
                    ObservableDefer deferred = new ObservableDefer<>(followUp);
                    Observable chained = sent.concatWith(deferred);
                    Predicate<Boolean> predicate = sentAll -> sentAll;
                    // all() gives true only if every send result is true and the store is empty
                    // afterwards; with no parcels the answer rests on the store check alone, and
                    // the first false settles it as false.
                    result = new ObservableAllSingle<>(chained, predicate);
                }
                return result;
            }
        }
    }
}
