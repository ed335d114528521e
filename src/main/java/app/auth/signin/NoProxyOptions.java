/*
 * Options type with no fields, used by ProxyApi.PROXY_API and ProxyClientBuilder.
 */
package app.auth.signin;

import com.google.android.gms.common.api.Api;

public final class NoProxyOptions implements Api.ApiOptions {

}
