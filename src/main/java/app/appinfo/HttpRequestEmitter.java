/*
 * Runs one HTTP call as the body of an RxJava Single. On subscribe it checks that the captured
 * client, URL, method, headers and body are non-null, performs the request through HttpUtils'
 * static executeRequest and emits the returned string, or emits the thrown exception as an error.
 */
package app.appinfo;

import co.brimevio.plus.utils.HttpRequestMethod;
import co.brimevio.plus.utils.HttpUtils;

import java.util.Map;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

public final class HttpRequestEmitter implements SingleOnSubscribe<String> {
    public final HttpUtils httpUtils;
    public final String url;
    public final HttpRequestMethod method;
    public final Map headers;
    public final String body;

    public HttpRequestEmitter(final HttpUtils httpUtils, final String url, final HttpRequestMethod method, final Map headers, final String body) {
        this.httpUtils = httpUtils;
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
    }

    @Override
    public final void subscribe(final SingleEmitter<String> emitter) {
        Intrinsics.checkNotNullParameter(this.httpUtils, "this$0");
        Intrinsics.checkNotNullParameter(this.url, "$url");
        Intrinsics.checkNotNullParameter(this.method, "$method");
        Intrinsics.checkNotNullParameter(this.headers, "$headers");
        Intrinsics.checkNotNullParameter(this.body, "$body");
        // The null checks sit outside the try, so a null field throws from subscribe instead of
        // reaching the emitter; only Exceptions, not Errors, are routed to onError.
        try {
            emitter.onSuccess(HttpUtils.executeRequest(this.url, this.method, this.headers, this.body));
        } catch (Exception e) {
            emitter.onError(e);
        }
    }
}
