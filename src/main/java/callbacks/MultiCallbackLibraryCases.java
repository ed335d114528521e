// Out of the build (build/excluded.txt): cases and members of the merged-lambda class callbacks.MultiCallback that need
// a library's private internals, or a member that no file defines. Nothing in the app or the SDK creates them. Their
// lines are kept here unchanged.

// Imports of the cases below:
import android.util.Log;
import checks.Checks;
import co.brimevio.plus.fcm.FcmCourier;
import co.brimevio.plus.notification.NotificationInitializer;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.RemoteMessage;
import completables.PeekCompletable;
import defaults.Defaults;
import dispatch.EventCallback;
import app.dispatch.TaskCallback;
import encoding.EncoderConfig;
import encoding.JsonEncoder;
import encoding.JsonWriterContext;
import events.Flags;
import events.ListenerRegistry;
import hooks.Hook;
import io.reactivex.internal.operators.observable.ObservableObserveOn;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import listeners.PlayerEventListener;
import media.MediaPayload;
import model.BatchRequest;
import model.UploadResult;
import app.notification.NotificationBadgeStorage;
import operators.FilterObservable;
import operators.IgnoreElementsCompletable;
import operators.PeekObservable;
import operators.TakeOneObservable;
import app.worker.AppSchedulers;
import scheduling.TaskScheduler;
import support.BundleKeys;
import transport.UploadBackend;

// Once implemented as well: ListenerRegistry.CompletionEvent and ListenerRegistry.Event (ExoPlayer's ListenerSet events,
// for onFinished and c below), com.google.android.exoplayer2.source.l_2.a_2, com.google.android.exoplayer2.source.rtsp.b_2.a_2
// (exoplayer-rtsp is no dependency) and hooks.Hook, which stands nowhere.

// apply case 3: waits for FCM's report of an upstream-send failure of the message (app.dispatch.TaskCallback, which stays
// out as firebase-messaging no longer has upstream messaging; dispatch.EventCallback stands nowhere). Case 6:
// NotificationInitializer.a, a lambda body of the notification module's initializer that no file defines and no caller
// describes. Default: datatransport's CctTransportBackend upload, which reads the backend's private readTimeout and
// encoder and firebase-encoders-json's package-private JsonValueObjectEncoderContext.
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

// c: ExoPlayerImpl's ListenerSet events; Player.Listener's obfuscated y(...) and listeners.PlayerEventListener's onEvent name no
// public callback. onFinished: ExoPlayerImpl (package-private) and its m0, and Player.Listener's obfuscated one-argument V.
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

