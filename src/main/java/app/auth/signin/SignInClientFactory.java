/*
 * Builder for CredentialsClient that casts the generic options to AuthApi.SignInOptions and passes
 * them, with the context, looper, settings and both listeners, to the client constructor.
 */
package app.auth.signin;

import android.content.Context;
import android.os.Looper;

import apiclient.ClientConfig;

import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c;

import credentials.CredentialsClient;

public final class SignInClientFactory extends a_2.a_3<CredentialsClient, AuthApi.SignInOptions> {

    @Override
    public final a_2.e_2 a(Context context, Looper looper, ClientConfig clientSettings, a_2.c clientOptions, c.a_2 connectedListener, c.b_2 connectionFailedListener) {

        // A non-SignInOptions argument throws ClassCastException here.
        AuthApi.SignInOptions purchaseOpts = (AuthApi.SignInOptions) clientOptions;

        return new CredentialsClient(context, looper, clientSettings, purchaseOpts, connectedListener, connectionFailedListener);
    }

}
