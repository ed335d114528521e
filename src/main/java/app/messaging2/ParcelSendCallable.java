package app.messaging2;

import io.reactivex.internal.operators.observable.ObservableFlatMapSingle;
import io.reactivex.internal.operators.observable.ObservableObserveOn;

import java.util.concurrent.Callable;

import app.dispatch.MultiCallback;
import app.dispatch2.CompletionDispatcher;
import app.dispatch2.FunctionDispatcher;
import app.dispatch2.PredicateDispatcher;
import app.worker.AppSchedulers;
import app.worker.BrimevioScheduler;
import callbacks.SenderCallback;
import co.brimevio.plus.messaging.UpstreamSender;
import extensions.BundleKeys;
import functions.Lambdas;
import geofence.MessageParcelSender;
import handlers.KindMapper;
import logging.PusheLog;
import observables.CallableObservable;
import observables.ChainedObservable;
import observables.FilteredObservable;
import observables.HookedObservable;
import observables.MappedObservable;
import observables.MatchingSingle;
import observables.ValueObservable;
import reactive.MessageTask;
import reactive.Stream;
import singles.ConvertedSingle;
import support.Checks;

/**
 * The kind chosen at construction picks the work. 0 sends collected parcels through one available
 * courier, and every other value takes the default branch, which reads the message store's current
 * value.
 */
public final class ParcelSendCallable implements Callable {
    public final int kind;
    public final UpstreamSender postOffice;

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
                Checks.requireParameter(upstreamSender, "this$0");
                // Starts from a single snapshot of the store taken when call() runs, so later
                // store changes are not seen by this chain.
                ValueObservable source = Stream.just(upstreamSender.office.messageStore.current());
                FunctionDispatcher mapper = new FunctionDispatcher(10);
                MappedObservable mapped = new MappedObservable<>(source, mapper);
                MultiCallback multiCallback = new MultiCallback(7);
                FilteredObservable filtered = new FilteredObservable<>(mapped, multiCallback);
                KindMapper kindMapper = new KindMapper(2);
                ConvertedSingle single = new ConvertedSingle<>(filtered, kindMapper);
                CompletionDispatcher completion = new CompletionDispatcher(6);
                return new io.reactivex.internal.operators.single.a_2<>(single, completion).k();
            }
            case 0: {
                OutboundCourier courier = upstreamSender.courierRegistry.availableCourier();
                MessageTask result;
                // Having no courier is reported as a FALSE result rather than an error, so callers
                // see "nothing sent" without the stream failing.
                if (courier == null) {
                    PusheLog.logger.warn("Messaging", "Can not send parcel while no couriers available");
                    result = MessageTask.of(Boolean.FALSE);
                } else {
                    String courierId = courier.id();
                    // The configured parcel size is passed with the courier id and bounds how
                    // parcels are collected for this courier.
                    int parcelSize = BundleKeys.maxParcelSize(upstreamSender.configStore);
                    Stream<? extends HttpParcel> parcels = upstreamSender.office.collectParcels(courierId, parcelSize);
                    BrimevioScheduler scheduler = AppSchedulers.computation;
                    // Both collection and downstream work run on the computation scheduler, off
                    // the thread that called call().
                    ObservableObserveOn observed = parcels.subscribeOn(scheduler).observeOn(scheduler);
                    SenderCallback senderCallback = new SenderCallback(4, upstreamSender);
                    Lambdas.EmptyAction emptyAction = Lambdas.EMPTY_ACTION;
                    HookedObservable hooked = new HookedObservable<>(observed, senderCallback, emptyAction);
                    MessageParcelSender messageParcelSender = new MessageParcelSender(courier, 1, upstreamSender);
                    ObservableFlatMapSingle sent = new ObservableFlatMapSingle<>(hooked, messageParcelSender);
                    // The kind-1 instance is wrapped lazily and chained after the sends, so its
                    // default branch runs only once the send stream completes.
                    ParcelSendCallable followUp = new ParcelSendCallable(upstreamSender, 1);
                    CallableObservable deferred = new CallableObservable<>(followUp);
                    ChainedObservable chained = new ChainedObservable<>(sent, deferred);
                    PredicateDispatcher predicate = new PredicateDispatcher(12);
                    result = new MatchingSingle<>(chained, predicate);
                }
                return result;
            }
        }
    }
}
