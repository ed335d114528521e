/*
 * Builds the app-wide objects, from the Android context through two preference stores, Gson and
 * the TvPreferences cache, up to an OkHttpClient and a Retrofit instance. Each field holds a
 * DoubleCheck-wrapped SwitchingProvider whose id picks one branch of get(), so each object is made
 * on its first get() and the same instance is handed out afterwards. Branches pull what they need
 * through the other fields: Retrofit needs the client, Gson and base URL; the client needs
 * TvPreferences; TvPreferences needs both stores and Gson; the stores need the context. injectApp
 * gives the App its cache and a worker factory, and retainedComponentBuilder passes this component
 * on to a ServiceHolder.
 */
package app.di;

import android.content.Context;

import com.mivivel.altafi.tvonline.App;
import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import androidx.hilt.work.HiltWorkerFactory;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import javax.inject.Provider;

import kotlin.collections.CollectionsKt;

import n4.CacheInterceptor;

import app.tvonline.storage.TvPreferences;

import okhttp3.logging.HttpLoggingInterceptor;

import app.preferences.PreferenceStore;
import app.serialization.JsonSerializer;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class AppComponentImpl extends BaseActivityInjector {
    public final AppComponentImpl appComponentImpl = this;
    public final ApplicationContextModule applicationContextModule;
    public Provider<Context> provideContextProvider;
    public Provider<PreferenceStore> provideReactorAESProvider;
    public Provider<PreferenceStore> provideReactorPlainTextProvider;
    public Provider<Gson> provideGsonProvider;
    public Provider<TvPreferences> provideCacheProvider;
    public Provider<OkHttpClient> provideOkHttpClientProvider;
    public Provider<String> provideBaseUrlProvider;
    public Provider<Retrofit> provideRetrofitProvider;

    public AppComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Nothing is built here, only wrapped, so the assignment order does not matter and ids
        // need not follow field order. All fields must be set before any get() runs, because
        // branches read sibling fields.
        provideContextProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
        provideReactorAESProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
        provideReactorPlainTextProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
        provideGsonProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
        provideCacheProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 0));
        provideOkHttpClientProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
        provideBaseUrlProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
        provideRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
    }

    @Override
    public final void injectApp(App app) {
        // An empty map binds no worker class to a factory, so this factory has no Hilt workers of
        // its own to build.
        app.workerFactory = new HiltWorkerFactory(ImmutableMap.of());
        // Because provideCacheProvider is DoubleCheck-wrapped, the App gets the same TvPreferences
        // instance that the OkHttpClient's CacheInterceptor is built with.
        app.cache = provideCacheProvider.get();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ServiceHolder(appComponentImpl);
    }

    /**
     * Creates the singleton dependency selected by {@code id}.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponentImpl singletonCImpl;
        public final int id;

        public SwitchingProvider(AppComponentImpl singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Ids map as 0 TvPreferences, 1 store made with true, 2 context, 3 store made with
            // false, 4 Gson, 5 Retrofit, 6 OkHttpClient, 7 base URL. The constructor must pair
            // each field with the id of its own type, or the unchecked cast fails at the caller.
            switch (id) {
                case 0:
                    {
                        // The store made with true goes first and the one made with false second;
                        // swapping these two lines swaps the roles TvPreferences gives them.
                        PreferenceStore reactorAES = singletonCImpl.provideReactorAESProvider.get();
                        PreferenceStore reactorBase64 = singletonCImpl.provideReactorPlainTextProvider.get();
                        JsonSerializer serializer = new JsonSerializer(singletonCImpl.provideGsonProvider.get());
                        return (T) new TvPreferences(reactorAES, reactorBase64, serializer);
                    }
                case 1:
                    {
                        Context context = singletonCImpl.provideContextProvider.get();
                        // The two stores differ only in this boolean, and both use the single
                        // application context from id 2.
                        return (T) new PreferenceStore(context, true);
                    }
                case 2:
                    {
                        // The module's context is unwrapped to its application context, so the
                        // singletons hold that rather than whatever context the module was given.
                        Context context = ApplicationContextModule_ProvideContextFactory.provideContext(singletonCImpl.applicationContextModule);
                        if (context == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                        }
                        return (T) context.getApplicationContext();
                    }
                case 3:
                    {
                        Context context = singletonCImpl.provideContextProvider.get();
                        return (T) new PreferenceStore(context, false);
                    }
                case 4:
                    // A default Gson with no adapters; the one cached instance serves both the
                    // serializer in id 0 and the Retrofit converter in id 5.
                    return (T) new Gson();
                case 5:
                    {
                        // Getting the client here first builds TvPreferences and both stores if
                        // nothing has asked for them yet.
                        OkHttpClient okHttpClient = singletonCImpl.provideOkHttpClientProvider.get();
                        Gson gson = singletonCImpl.provideGsonProvider.get();
                        String baseURL = singletonCImpl.provideBaseUrlProvider.get();
                        // The builder rejects a base URL that does not end in "/" ("…/v1" throws), puts the
                        // built-in converters before the Gson-backed one, and adds the default call adapter.
                        return (T) new Retrofit.Builder()
                                .client(okHttpClient)
                                .baseUrl(baseURL)
                                .addConverterFactory(GsonConverterFactory.create(gson))
                                .build();
                    }
                case 6:
                    {
                        // TvPreferences must not come to depend on the OkHttpClient or Retrofit,
                        // or ids 0, 6 and 5 would call each other's get() without end.
                        TvPreferences cache = singletonCImpl.provideCacheProvider.get();
                        OkHttpClient.Builder builder = new OkHttpClient.Builder();
                        // Connect, read and write each give up after 30 seconds, and the request
                        // then fails with an exception.
                        builder.connectTimeout(30, TimeUnit.SECONDS);
                        builder.readTimeout(30, TimeUnit.SECONDS);
                        builder.writeTimeout(30, TimeUnit.SECONDS);
                        builder.retryOnConnectionFailure(true);
                        // MODERN_TLS plus CLEARTEXT lets the client reach both https and plain
                        // http URLs.
                        builder.connectionSpecs(CollectionsKt.listOf(ConnectionSpec.MODERN_TLS, ConnectionSpec.CLEARTEXT));
                        // Application interceptors run in the order added, so this logger sees
                        // each request before CacheInterceptor and each response after it.
                        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
                        interceptor.setLevel(level);
                        builder.addInterceptor(interceptor);
                        builder.addInterceptor(new CacheInterceptor(cache));
                        // This second BASIC logger sits after CacheInterceptor, so it logs the
                        // request as CacheInterceptor passes it on and the response before
                        // CacheInterceptor handles it; comparing the two logs shows what that
                        // interceptor changed.
                        HttpLoggingInterceptor interceptor1 = new HttpLoggingInterceptor();
                        interceptor1.setLevel(level);
                        builder.addInterceptor(interceptor1);
                        return (T) builder.build();
                    }
                case 7:
                    // This must keep its trailing "/" or case 5 throws IllegalArgumentException. The
                    // tvonline.baseUrl system property points the app at another server.
                    return (T) System.getProperty("tvonline.baseUrl", "https://tvonline.example/tvonline/v1/");
                default:
                    // An id not listed above means a provider was constructed with a wrong id.
                    throw new AssertionError(id);
            }
        }
    }
}
