/*
 * Holds PROXY_API, created once when the class loads from the name "Auth.PROXY_API", a
 * ProxyClientBuilder and a new client key.
 */
package app.auth.signin;

import com.google.android.gms.common.api.a_2;

import proxyclient.ProxyClient;

public final class ProxyApi {
    public static final a_2<NoProxyOptions> PROXY_API;

    static {
        a_2.f_2<ProxyClient> clientKey = new a_2.f_2<>();
        ProxyClientBuilder builder = new ProxyClientBuilder();
        PROXY_API = new a_2<NoProxyOptions>("Auth.PROXY_API", builder, clientKey);

    }

}
