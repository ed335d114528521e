/*
 * Builder that casts the generic options to GoogleSignInOptions and constructs a SignInClient with
 * the given context, looper, settings and the connected and connection-failed listeners; AuthApi
 * builds SIGN_IN_API with an instance of it.
 */
package app.auth.signin;

import android.content.Context;
import android.os.Looper;

import apiclient.ClientConfig;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.a_2;
import com.google.android.gms.common.api.c;

import signinclient.SignInClient;

public final class SignInClientBuilder extends a_2.a_3<SignInClient, GoogleSignInOptions> {

    @Override
    public final a_2.e_2 a(Context context, Looper looper, ClientConfig clientSettings, a_2.c clientOptions, c.a_2 connectedListener, c.b_2 connectionFailedListener) {

        // Options of any other type make this cast throw ClassCastException.
        GoogleSignInOptions options = (GoogleSignInOptions) clientOptions;

        return new SignInClient(context, looper, clientSettings, options, connectedListener, connectionFailedListener);

    }


}
