/*
 * Exposes SIGN_IN_API, which pairs the name "Auth.GOOGLE_SIGN_IN_API" with SignInClientBuilder, a
 * builder that makes a SignInClient from GoogleSignInOptions. Loading the class also reads
 * ProxyApi.PROXY_API, so both handles are created together. The nested, deprecated SignInOptions
 * holds a force-code-for-refresh flag and an optional account name. Its instances come from a
 * SignInOptionsBuilder, either fresh with defaults or seeded from existing options, and they
 * compare by those two fields.
 */
package app.auth.signin;

import androidx.annotation.RecentlyNonNull;
import androidx.annotation.RecentlyNullable;

import apiclient.Equality;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.a_2;

import java.util.Arrays;

import signinclient.SignInClient;

public final class AuthApi {

    @RecentlyNonNull
    public static final a_2<GoogleSignInOptions> SIGN_IN_API;

    static {
        // A new key object is made here for this handle and passed, with the builder, to the
        // SIGN_IN_API constructor below.
        a_2.f_2<SignInClient> clientKey = new a_2.f_2<>();
        new SignInClientFactory();
        SignInClientBuilder builder = new SignInClientBuilder();
        // reading the proxy API initializes it together with this one
        a_2<NoProxyOptions> proxyApi = ProxyApi.PROXY_API;

        SIGN_IN_API = new a_2<GoogleSignInOptions>("Auth.GOOGLE_SIGN_IN_API", builder, clientKey);

    }


    @Deprecated
    public static final class SignInOptions implements a_2.c {


        @RecentlyNonNull
        public static final SignInOptions DEFAULT_OPTIONS;

        static {

            SignInOptionsBuilder builder = new SignInOptionsBuilder();
            // Built from an untouched builder, so the defaults are forceCodeForRefresh false and a
            // null accountName.
            DEFAULT_OPTIONS = new SignInOptions(builder);

        }

        /**
         * The flag is unboxed from the builder's Boolean, so a builder whose flag was set to null
         * makes this constructor throw NullPointerException.
         */
        public SignInOptions(@RecentlyNonNull SignInOptionsBuilder builder) {

            this.forceCodeForRefresh = ((Boolean) builder.forceCodeForRefresh);
            this.accountName = ((String) builder.accountName);
        }

        @Override
        public final boolean equals(Object object) {

            if (object == this) {
                return true;
            }

            if (!(object instanceof SignInOptions)) {
                return false;
            }


            SignInOptions options = (SignInOptions) object;


            if (!Equality.equal(null, null))
                return false;

            if (this.forceCodeForRefresh != options.forceCodeForRefresh)
                return false;

            if (Equality.equal(this.accountName, options.accountName))
                return true;

            return false;
        }

        @Override
        public final int hashCode() {
            // Hashes a constant null slot plus the flag and the account name, which are the same
            // fields equals compares.
            return Arrays.hashCode(new Object[]{null, this.forceCodeForRefresh, this.accountName});
        }

        public final String accountName;
        public final boolean forceCodeForRefresh;

        @Deprecated
        public static final class SignInOptionsBuilder {
            @RecentlyNonNull
            public Boolean forceCodeForRefresh = Boolean.FALSE;
            @RecentlyNullable
            public String accountName;

            public SignInOptionsBuilder() {
            }

            /**
             * Seeds a builder with the values of existing options so they can be copied with
             * changes; the getClass call throws NullPointerException on a null argument before any
             * field is read.
             */
            public SignInOptionsBuilder(@RecentlyNonNull SignInOptions signInOptions) {
                super();
                SignInOptions defaults = DEFAULT_OPTIONS;
                signInOptions.getClass();
                this.forceCodeForRefresh = signInOptions.forceCodeForRefresh;
                this.accountName = signInOptions.accountName;
            }

        }

    }


}
