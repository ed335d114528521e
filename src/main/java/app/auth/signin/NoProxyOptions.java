package app.auth.signin;

import com.google.android.gms.common.api.a_2;

/**
 * Marker options type; the proxy API takes no configuration values.
 */
public final class NoProxyOptions implements a_2.c {

}
