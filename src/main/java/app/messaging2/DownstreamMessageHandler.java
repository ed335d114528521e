/*
 * Rx mapping step with two roles chosen by kind. Kind 0 turns a raw downstream message into an
 * Observable of the parsed value, or, after logging and reporting a parse failure, into an empty
 * Observable, so in a flatMap a bad message drops out of the stream. Any other kind applies an
 * upstream send result to its parcel and courier, then maps the result to a Boolean telling
 * whether that parcel's outcome is settled.
 */
package app.messaging2;

import co.brimevio.plus.messaging.MessageHandlingException;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.UpstreamSender;
import co.brimevio.plus.utils.log.Plogger;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonDataException;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Map;

import kotlin.Pair;

import app.worker.BrimevioMoshi;
import app.logging.BrimevioLog;
import io.reactivex.Observable;
import io.reactivex.functions.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The kind decides what the three Object fields hold. In the default branch they are sender,
 * parcel and courier. In kind 0 they are adapter, PostOffice and an optional error handler.
 */
public final class DownstreamMessageHandler implements Function {
    public final int kind;
    public final Object payload;
    public final Object receiver;
    public final Object source;

    public DownstreamMessageHandler(int kind, Object source, Object receiver, Object payload) {
        this.kind = kind;
        this.source = source;
        this.receiver = receiver;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object object) {
        switch (this.kind) {
            default: {
                UpstreamSender upstreamSender = (UpstreamSender) this.source;
                HttpParcel httpParcel = (HttpParcel) this.receiver;
                OutboundCourier courier = (OutboundCourier) this.payload;
                UpstreamSender.SendResult result = (UpstreamSender.SendResult) object;
                Intrinsics.checkNotNullParameter(upstreamSender, "this$0");
                Intrinsics.checkNotNullParameter(httpParcel, "$parcel");
                Intrinsics.checkNotNullParameter(result, "result");
                UpstreamSender.applyResult(httpParcel, courier, result);
                // Delivered and Rejected both yield true, and every other result type yields
                // false; applyResult has already run, so its effects happen even when false is
                // returned.
                return result instanceof UpstreamSender.SendResult.Delivered
                        || result instanceof UpstreamSender.SendResult.Rejected;
            }
            case 0: {
                MessageTypeAdapter messageParser = (MessageTypeAdapter) this.source;
                PostOffice postOffice = (PostOffice) this.receiver;
                Function1 errorHandler = (Function1) this.payload;
                RawDownstreamMessage rawMessage = (RawDownstreamMessage) object;
                Intrinsics.checkNotNullParameter(messageParser, "$messageParser");
                Intrinsics.checkNotNullParameter(postOffice, "this$0");
                BrimevioMoshi brimevioMoshi = postOffice.brimevioMoshi;
                Intrinsics.checkNotNullParameter(rawMessage, "it");
                // message starts as the raw data and is replaced only if parsing completes, so
                // inside the catch block it still holds the raw data for logging and for the error
                // handler.
                Object message = rawMessage.getRawData();
                try {
                    Intrinsics.checkNotNullParameter(brimevioMoshi, "brimevioMoshi");
                    Moshi moshi = brimevioMoshi.moshi;
                    // The adapter is obtained on each call by invoking the parser's provider with
                    // the shared Moshi; fromJsonValue converts an already decoded value rather
                    // than a JSON string.
                    message = Observable.just(((JsonAdapter) messageParser.adapterProvider.invoke(moshi)).fromJsonValue(message));
                } catch (Exception exception) {
                    // JsonDataException and IOException count as expected parse failures and are
                    // logged at error level; any other exception thrown while parsing is logged
                    // through wtf instead.
                    boolean parseFailure = exception instanceof JsonDataException ? true : exception instanceof IOException;
                    int messageType = messageParser.type;
                    if (parseFailure) {
                        Plogger plogger = BrimevioLog.logger;
                        MessageHandlingException handlingException = new MessageHandlingException("Could not parse downstream message",
                                exception);
                        Pair[] pairs = new Pair[2];
                        pairs[0] = new Pair<>("Message Type", messageType);
                        // The raw data is serialised again with a generic Object adapter so the
                        // log shows the payload next to its message type.
                        String json = brimevioMoshi.moshi.adapter(Object.class).toJson(message);
                        pairs[1] = new Pair<>("Message", json);
                        plogger.error("Messaging", handlingException, pairs);
                    } else {
                        Plogger plogger = BrimevioLog.logger;
                        MessageHandlingException handlingException = new MessageHandlingException("Unexpected error occurred on downstream message parsing",
                                exception);
                        Pair[] pairs = new Pair[2];
                        pairs[0] = new Pair<>("Message Type", messageType);
                        String json = brimevioMoshi.moshi.adapter(Object.class).toJson(message);
                        pairs[1] = new Pair<>("Message", json);
                        plogger.wtf("Messaging", handlingException, pairs);
                    }
                    // The error handler is optional; it gets the raw data as a Map, and anything
                    // thrown inside this try, the cast included, is logged and swallowed so a
                    // single bad message cannot end the stream.
                    if (errorHandler != null) {
                        try {
                            errorHandler.invoke((Map) message);
                        } catch (Exception handlerException) {
                            BrimevioLog.logger.error("Messaging", handlerException);
                        }
                    }
                    // Emitting nothing instead of an error keeps the surrounding subscription
                    // alive after a bad message.
                    message = Observable.empty();
                }
                return message;
            }
        }
    }
}
