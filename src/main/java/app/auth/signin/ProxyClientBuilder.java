/*
 * Builder used by ProxyApi.PROXY_API that casts the generic options to NoProxyOptions and
 * constructs a ProxyClient with the context, looper, settings and both connection listeners.
 */
package app.auth.signin;

import android.content.Context;
import android.os.Looper;

import apiclient.ClientConfig;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c;

import proxyclient.ProxyClient;

public final class ProxyClientBuilder extends a_2.a_3<ProxyClient, NoProxyOptions> {
    @Override
    public final a_2.e_2 a(Context context, Looper looper, ClientConfig clientSettings, a_2.c clientOptions, c.a_2 connectedListener, c.b_2 connectionFailedListener) {

        // Options of any other type make this cast throw ClassCastException.
        NoProxyOptions options = (NoProxyOptions) clientOptions;

        return new ProxyClient(context, looper, clientSettings, options, connectedListener, connectionFailedListener);
    }
}
