package callbacks;

import android.location.Location;
import android.util.Log;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;

import checks.Checks;

import co.brimevio.plus.fcm.FcmCourier;
import co.brimevio.plus.messaging.UpstreamMessage;
import co.brimevio.plus.notification.NotificationInitializer;

import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.RemoteMessage;

import completables.PeekCompletable;
import completables.WrappedCompletable;

import defaults.Defaults;

import dispatch.EventCallback;
import app.dispatch.FcmServiceManager;
import app.dispatch.TaskCallback;

import encoding.EncoderConfig;
import encoding.JsonEncoder;
import encoding.JsonWriterContext;

import events.Flags;
import events.ListenerRegistry;

import functional.Predicate;
import functional.ThrowingFunction;

import app.dispatch3.DispatchingCallback;

import hooks.Hook;

import io.reactivex.internal.operators.maybe.MaybeCreate;
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import io.reactivex.internal.operators.single.SingleCreate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.AbstractMap;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import kotlin.Pair;

import listeners.MultiFunction;
import listeners.PlayerEventListener;

import app.dispatch2.FunctionDispatcher;

import maybes.EmptyMaybe;

import media.MediaPayload;

import app.messaging2.BaseUpstreamMessage;

import model.BatchRequest;
import model.UploadResult;

import app.notification.NotificationBadgeStorage;
import app.notification.NotificationBuilder;

import operators.FilterObservable;
import operators.IgnoreElementsCompletable;
import operators.MapObservable;
import operators.PeekObservable;
import operators.TakeOneObservable;

import app.functional.ValueHolder;

import reactive.MaybeResult;
import reactive.ResultEmitter;
import reactive.ResultSource;
import reactive.Stream;

import results.TaskResult;

import app.worker.AppSchedulers;
import scheduling.TaskScheduler;

import sending.UpstreamSender;

import support.BundleKeys;

import transport.UploadBackend;

import views.ViewFinder;

/**
 * Shared callback whose behaviour is chosen by {@code type}; {@code target} is the captured value.
 */
public final class MultiCallback implements ThrowingFunction, Predicate, ResultSource, NestedScrollView.c, ListenerRegistry.CompletionEvent, ListenerRegistry.Event, com.google.android.exoplayer2.source.l_2.a_2, com.google.android.exoplayer2.source.rtsp.b_2.a_2, Hook {
    /**
     * Selects the behaviour. apply uses cases 0 to 6 and treats every other value as an upload. c
     * uses case 12 and treats every other value as a player event. The other interface methods
     * ignore it.
     */
    public final int type;
    public final Object target;

    /**
     * target must be the type that the chosen case casts it to. A mismatched pair fails with
     * ClassCastException only when the callback runs, not here.
     */
    public MultiCallback(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        // Any type outside 0 to 6 reaches the upload branch, so its target must be an
        // UploadBackend and obj an UploadBackend.Request.
        switch (this.type) {
            case 0:
                ActivityGoalTracker tracker = (ActivityGoalTracker) this.target;
                Pair dstr_sessionFragmentInfo_fragment = (Pair) obj;
                Checks.checkNotNullParameter(tracker, "this$0");
                Checks.checkNotNullParameter(dstr_sessionFragmentInfo_fragment, "$dstr$sessionFragmentInfo$fragment");
                co.brimevio.plus.analytics.i_2 sessionFragmentInfo = (co.brimevio.plus.analytics.i_2) dstr_sessionFragmentInfo_fragment.a;
                Fragment fragment = (Fragment) dstr_sessionFragmentInfo_fragment.d;
                FragmentFilter fragmentFilter = tracker.fragmentFilter;
                Checks.checkNotNullParameter(sessionFragmentInfo, "sessionFragmentInfo");
                // Walks the keys of fragmentFilter.registry, keeps those accepted against
                // sessionFragmentInfo, maps them, and flat-maps each to a completable from
                // MultiFunction(2, ...). The result completes when all of those complete.
                FilterObservable filtered = new FilterObservable(Stream.fromIterable(((AbstractMap) fragmentFilter.registry).keySet()), new DispatchingCallback(4, sessionFragmentInfo));
                MapObservable mapped = new MapObservable(filtered, new FunctionDispatcher(3));
                MultiFunction fragmentTask = new MultiFunction(2, tracker, fragment, sessionFragmentInfo);
                return new WrappedCompletable(new PeekCompletable(new ObservableFlatMapCompletableCompletable(mapped, fragmentTask), Defaults.EMPTY_CALLBACK, new CompletionCallback(0, sessionFragmentInfo), Defaults.EMPTY_HANDLER));
            case 1:
                // The Boolean is only null-checked. The captured throwable is returned whatever
                // its value.
                Throwable noError = (Throwable) this.target;
                Boolean value = (Boolean) obj;
                ValueHolder<Object>[] properties = co.brimevio.plus.datalytics.geofence.a_2.i;
                Checks.checkNotNullParameter(noError, "$noError");
                Checks.checkNotNullParameter(value, "it");
                return noError;
            case 2:
                UpstreamSender sender = (UpstreamSender) this.target;
                UpstreamMessage upstreamMessage = (BaseUpstreamMessage) obj;
                Checks.checkNotNullParameter(sender, "this$0");
                Checks.checkNotNullParameter(upstreamMessage, "it");
                return upstreamMessage.c(sender.serializer);
            case 3:
                FcmCourier courier = (FcmCourier) this.target;
                RemoteMessage remoteMessage = (RemoteMessage) obj;
                Checks.checkNotNullParameter(courier, "this$0");
                Checks.checkNotNullParameter(remoteMessage, "it");
                co.brimevio.plus.fcm.i_2 courierHandler = courier.b;
                TaskScheduler scheduler = AppSchedulers.computation;
                ObservableObserveOn observed = courierHandler.d.subscribeOn(scheduler).observeOn(scheduler);
                // Both subscription and observation run on the computation scheduler. Only the
                // first item that passes the filter for this message is taken, and its value is
                // discarded. The returned completable finishes after that one match.
                return new PeekCompletable(new IgnoreElementsCompletable(new PeekObservable(new TakeOneObservable(new FilterObservable(observed, new DispatchingCallback(10, remoteMessage))), new EventCallback(0), Defaults.EMPTY_CALLBACK)), new TaskCallback(courierHandler, 0, remoteMessage), Defaults.EMPTY_CALLBACK, Defaults.EMPTY_HANDLER);
            case 4:
                FcmServiceManager manager = (FcmServiceManager) this.target;
                TaskResult taskResult = (TaskResult) obj;
                Checks.checkNotNullParameter(manager, "this$0");
                Checks.checkNotNullParameter(taskResult, "it");
                return new SingleCreate(new SingleSourceCallback(manager, 3, taskResult));
            case 5:
                co.brimevio.plus.fcm.utils.c locationHelper = (co.brimevio.plus.fcm.utils.c) this.target;
                Boolean enabled = (Boolean) obj;
                Checks.checkNotNullParameter(locationHelper, "this$0");
                Checks.checkNotNullParameter(enabled, "it");
                MaybeResult result;
                // An empty Maybe is returned both when disabled and when ViewFinder.isAvailable
                // fails. Downstream cannot tell these cases apart.
                if (enabled.booleanValue()) {
                    if (ViewFinder.isAvailable(locationHelper.a)) {
                        result = new MaybeCreate(new DispatchingCallback(11, locationHelper));
                    } else {
                        result = EmptyMaybe.INSTANCE;
                        Checks.checkNotNullExpressionValue(result, "empty()");
                    }
                } else {
                    result = EmptyMaybe.INSTANCE;
                }
                return result;
            case 6:
                return NotificationInitializer.a((NotificationBadgeStorage) this.target, (Boolean) obj);
            default:
                // Posts the gzip-compressed JSON batch and maps the HTTP outcome to a response.
                UploadBackend backend = (UploadBackend) this.target;
                UploadBackend.Request request = (UploadBackend.Request) obj;
                BundleKeys.debug("CctTransportBackend", "Making request to: %s", request.url);
                HttpURLConnection openConnection = (HttpURLConnection) request.url.openConnection();
                // 30000 ms is a 30 s connect timeout. The read timeout comes from the backend.
                openConnection.setConnectTimeout(30000);
                openConnection.setReadTimeout(backend.readTimeout);
                openConnection.setDoOutput(true);
                // Redirects are not followed here. A 301, 302 or 307 is returned with its Location
                // so the caller decides what to do.
                openConnection.setInstanceFollowRedirects(false);
                openConnection.setRequestMethod("POST");
                openConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                openConnection.setRequestProperty("Content-Encoding", "gzip");
                openConnection.setRequestProperty("Content-Type", "application/json");
                openConnection.setRequestProperty("Accept-Encoding", "gzip");
                String apiKey = request.apiKey;
                // The API key header is sent only when a key is present.
                if (apiKey != null) {
                    openConnection.setRequestProperty("X-Goog-Api-Key", apiKey);
                }
                // Streams are closed innermost first. A failure while closing is attached as
                // suppressed, so the original error is the one rethrown.
                try {
                    OutputStream outputStream = openConnection.getOutputStream();
                    try {
                        GZIPOutputStream gzipStream = new GZIPOutputStream(outputStream);
                        try {
                            JsonEncoder encoder = backend.encoder;
                            BatchRequest body = request.body;
                            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(gzipStream);
                            EncoderConfig config = encoder.config;
                            JsonWriterContext writerContext = new JsonWriterContext(new BufferedWriter(outputStreamWriter), config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues);
                            writerContext.write(body);
                            // The encoder is finished and flushed before the gzip stream closes.
                            // Closing it writes the gzip trailer, and data still buffered
                            // afterwards would be lost.
                            writerContext.finish();
                            writerContext.writer.flush();
                        } catch (Throwable encodeError) {
                            try {
                                gzipStream.close();
                            } catch (Throwable closeError) {
                                encodeError.addSuppressed(closeError);
                            }
                            throw encodeError;
                        }
                        gzipStream.close();
                    } catch (Throwable streamError) {
                        if (outputStream != null) {
                            try {
                                outputStream.close();
                            } catch (Throwable closeError) {
                                streamError.addSuppressed(closeError);
                            }
                        }
                        throw streamError;
                    }
                    if (outputStream != null) {
                        outputStream.close();
                    }
                } catch (ConnectException | UnknownHostException e) {
                    Log.e(BundleKeys.tag("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
                    return new UploadBackend.Response(500, null, 0L);
                } catch (EncodingException | IOException e) {
                    Log.e(BundleKeys.tag("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
                    return new UploadBackend.Response(400, null, 0L);
                }
                UploadBackend.Response response;
                int responseCode = openConnection.getResponseCode();
                Log.i(BundleKeys.tag("CctTransportBackend"), "Status Code: " + responseCode);
                Log.i(BundleKeys.tag("CctTransportBackend"), "Content-Type: " + openConnection.getHeaderField("Content-Type"));
                Log.i(BundleKeys.tag("CctTransportBackend"), "Content-Encoding: " + openConnection.getHeaderField("Content-Encoding"));
                // Only 301, 302 and 307 count as redirects. Any other non-200 code returns at once
                // with a zero delay and no body read.
                if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                    if (responseCode == 200) {
                        InputStream inputStream = openConnection.getInputStream();
                        try {
                            // The body is decompressed only when the server labels it gzip.
                            // Otherwise it is parsed as sent.
                            InputStream responseStream = "gzip".equals(openConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream;
                            try {
                                // The delay the server asks for before the next request is used
                                // only for a 200 response.
                                long nextRequestDelay = UploadResult.parse(new BufferedReader(new InputStreamReader(responseStream))).nextRequestDelay;
                                response = new UploadBackend.Response(responseCode, null, nextRequestDelay);
                            } catch (Throwable readError) {
                                if (responseStream != null) {
                                    try {
                                        responseStream.close();
                                    } catch (Throwable closeError) {
                                        readError.addSuppressed(closeError);
                                    }
                                }
                                throw readError;
                            }
                            if (responseStream != null) {
                                responseStream.close();
                            }
                        } catch (Throwable streamError) {
                            if (inputStream != null) {
                                try {
                                    inputStream.close();
                                } catch (Throwable closeError) {
                                    streamError.addSuppressed(closeError);
                                }
                            }
                            throw streamError;
                        }
                        if (inputStream != null) {
                            inputStream.close();
                        }
                    } else {
                        response = new UploadBackend.Response(responseCode, null, 0L);
                    }
                } else {
                    // If the Location header is missing, the URL constructor throws
                    // MalformedURLException, an IOException, which leaves apply.
                    String headerField = openConnection.getHeaderField("Location");
                    response = new UploadBackend.Response(responseCode, new URL(headerField), 0L);
                }
                return response;
        }
    }

    @Override
    public final void c(Object obj) {
        switch (this.type) {
            // Case 12 hands the captured payload to the listener. Every other type simply signals
            // the event.
            case 12:
                ((com.google.android.exoplayer2.w.c) obj).y((MediaPayload) this.target);
                return;
            default:
                ((PlayerEventListener) obj).onEvent();
                return;
        }
    }

    @Override
    public final void onFinished(Object obj, Flags flags) {
        // The captured player is cast but not used. The listener receives the flags wrapped in a
        // new event object.
        com.google.android.exoplayer2.k_2 player = (com.google.android.exoplayer2.k_2) this.target;
        int ignored = com.google.android.exoplayer2.k_2.m0;
        ((com.google.android.exoplayer2.w.c) obj).V(new com.google.android.exoplayer2.w.b_2(flags));
    }

    @Override
    public final void f(NestedScrollView nestedScrollView, int scrollY) {
        // Only the new vertical offset is kept. The view argument is null-checked and otherwise
        // ignored.
        AllIranActivity activity = (AllIranActivity) this.target;
        int initialState = AllIranActivity.INITIAL_STATE;
        Checks.checkNotNullParameter(activity, "this$0");
        Checks.checkNotNullParameter(nestedScrollView, "<anonymous parameter 0>");
        activity.scrollState = scrollY;
    }

    /** Emits the most recent location of the list, or completes when the list is empty. */
    @Override
    public final void subscribe(ResultEmitter emitter) {
        // The latest location by getTime. Ties keep the earlier entry because only a strictly
        // greater time replaces it: for times 5, 9, 9 the first 9 is chosen. A null list fails the
        // check below.
        Object max;
        List list = (List) this.target;
        Checks.checkNotNullParameter(list, "$list");
        Iterator iterator = list.iterator();
        if (!iterator.hasNext()) {
            max = null;
        } else {
            Object next = iterator.next();
            // A single-element list returns its element without reading its time.
            if (!iterator.hasNext()) {
                max = next;
            } else {
                long time = ((Location) next).getTime();
                do {
                    Object candidate = iterator.next();
                    long candidateTime = ((Location) candidate).getTime();
                    if (time < candidateTime) {
                        next = candidate;
                        time = candidateTime;
                    }
                } while (iterator.hasNext());
                max = next;
            }
        }
        Location location = (Location) max;
        // An empty list completes the emitter without emitting, rather than signalling an error.
        if (location != null) {
            emitter.emit(location);
        } else {
            emitter.complete();
        }
    }

    @Override
    public final boolean test(Object obj) {
        NotificationBuilder builder = (NotificationBuilder) this.target;
        Exception it = (Exception) obj;
        Checks.checkNotNullParameter(builder, "this$0");
        Checks.checkNotNullParameter(it, "it");
        // Accepts every exception except one equal to the builder's creationTrace, so that
        // captured trace is the only one filtered out.
        return !Checks.areEqual(it, builder.creationTrace);
    }
}
