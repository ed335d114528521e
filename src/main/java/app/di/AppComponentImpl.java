package app.di;

import ah.p_2;
import ah.v_2;
import ah.z_2;

import android.content.Context;

import com.mivivel.altafi.tvonline.App;
import com.google.common.collect.ImmutableMap;

import hg.o_2;
import hg.s_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import lb.n0_2;

import n4.CacheInterceptor;

import app.tvonline.storage.TvPreferences;

import okhttp3.logging.HttpLoggingInterceptor;

import q1.u_2;

public final class AppComponentImpl extends AppComponent {
    public final AppComponentImpl appComponentImpl = this;
    public final od.a_2 applicationContextModule;
    public hf.a_2<Context> provideContextProvider;
    public hf.a_2<v3.a_2> provideReactorAESProvider;
    public hf.a_2<v3.a_2> provideReactorPlainTextProvider;
    public hf.a_2<qc.g_2> provideGsonProvider;
    public hf.a_2<TvPreferences> provideCacheProvider;
    public hf.a_2<s_2> provideOkHttpClientProvider;
    public hf.a_2<String> provideBaseUrlProvider;
    public hf.a_2<z_2> provideRetrofitProvider;

    /**
     * Providers read each other's fields only when get() runs, so the assignment order here need
     * not follow the dependency graph. Every field must be set before the first get() call.
     */
    public AppComponentImpl(od.a_2 applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        // Each id must match its case label in SwitchingProvider.get(): 0 cache, 1 AES reactor, 2
        // context, 3 plain-text reactor, 4 Gson, 5 Retrofit, 6 OkHttp client, 7 base URL.
        provideContextProvider = rd.a_2.a(new SwitchingProvider<>(this, 2));
        provideReactorAESProvider = rd.a_2.a(new SwitchingProvider<>(this, 1));
        provideReactorPlainTextProvider = rd.a_2.a(new SwitchingProvider<>(this, 3));
        provideGsonProvider = rd.a_2.a(new SwitchingProvider<>(this, 4));
        provideCacheProvider = rd.a_2.a(new SwitchingProvider<>(this, 0));
        provideOkHttpClientProvider = rd.a_2.a(new SwitchingProvider<>(this, 6));
        provideBaseUrlProvider = rd.a_2.a(new SwitchingProvider<>(this, 7));
        provideRetrofitProvider = rd.a_2.a(new SwitchingProvider<>(this, 5));
    }

    @Override
    public final void injectApp(App app) {
        // HiltBaseApplication.onCreate calls this at most once per instance, guarded by its
        // injected flag.
        ImmutableMap map = ImmutableMap.of();
        app.workerFactory = new x0.a_2(map);
        // Resolving the cache first builds both reactors and Gson through their providers.
        app.cache = provideCacheProvider.get();
    }

    @Override
    public final ActivityRetainedComponentBuilder b() {
        // The child builder gets this component so activity-retained scopes can reach the
        // singleton providers.
        return new ActivityRetainedComponentBuilder(appComponentImpl);
    }

    /**
     * Creates the singleton dependency selected by {@code id}.
     */
    public static final class SwitchingProvider<T> implements hf.a_2<T> {
        public final AppComponentImpl singletonCImpl;
        public final int id;

        public SwitchingProvider(AppComponentImpl singletonCImpl, int id) {
            this.singletonCImpl = singletonCImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            switch (id) {
                case 0:
                    {
                        // The arguments are positional. The AES reactor (flag true) goes first,
                        // then the plain-text reactor (flag false), then the serializer.
                        v3.a_2 reactorAES = singletonCImpl.provideReactorAESProvider.get();
                        v3.a_2 reactorBase64 = singletonCImpl.provideReactorPlainTextProvider.get();
                        u_2 serializer = new u_2(singletonCImpl.provideGsonProvider.get());
                        return (T) new TvPreferences(reactorAES, reactorBase64, serializer);
                    }
                case 1:
                    {
                        Context context = singletonCImpl.provideContextProvider.get();
                        return (T) new v3.a_2(context, true);
                    }
                case 2:
                    {
                        // A null from the module is rejected here rather than handed to
                        // dependents.
                        Context context = aa.g_2.w(singletonCImpl.applicationContextModule.a);
                        if (context == null) {
                            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
                        }
                        // Returns the application-level context so singletons never hold a
                        // shorter-lived one.
                        Context applicationContext = context.getApplicationContext();
                        return (T) applicationContext;
                    }
                case 3:
                    {
                        Context context = singletonCImpl.provideContextProvider.get();
                        return (T) new v3.a_2(context, false);
                    }
                case 4:
                    return (T) new qc.g_2();
                case 5:
                    {
                        s_2 okHttpClient = singletonCImpl.provideOkHttpClientProvider.get();
                        qc.g_2 gSon = singletonCImpl.provideGsonProvider.get();
                        String baseURL = singletonCImpl.provideBaseUrlProvider.get();
                        v_2 platform = v_2.c;
                        ArrayList converterFactories = new ArrayList<>();
                        ArrayList callAdapterFactories = new ArrayList<>();
                        o_2.a_2 urlBuilder = new o_2.a_2();
                        urlBuilder.d(null, baseURL);
                        o_2 baseUrl = urlBuilder.a();
                        List<String> pathSegments = baseUrl.f;
                        // A base URL ending in "/" leaves an empty last path segment. "…/v1/" ends
                        // with "", but "…/v1" ends with "v1" and throws here.
                        if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
                            throw new IllegalArgumentException("baseUrl must end in /: " + baseUrl);
                        }
                        converterFactories.add(new bh.a_2(gSon));
                        Executor executor = platform.a();
                        ArrayList allCallAdapterFactories = new ArrayList<>(callAdapterFactories);
                        ah.j_2 defaultCallAdapterFactory = new ah.j_2(executor);
                        // The platform flag adds one extra call adapter factory and one extra converter factory.
                        int extraFactories = platform.a ? 1 : 0;
                        allCallAdapterFactories.addAll(extraFactories != 0
                                ? Arrays.asList(new ah.c.a_2[]{ah.g_2.a, defaultCallAdapterFactory})
                                : Collections.singletonList(defaultCallAdapterFactory));
                        // Capacity is the user converters plus the leading ah.a_2 entry plus the
                        // optional p_2.a entry. With one user converter and the flag set, that is
                        // 1 + 1 + 1 = 3.
                        ArrayList allConverterFactories = new ArrayList<>(converterFactories.size() + 1 + extraFactories);
                        // The final order is ah.a_2, then the Gson-backed converter, then p_2.a
                        // only when the platform flag is set.
                        allConverterFactories.add(new ah.a_2());
                        allConverterFactories.addAll(converterFactories);
                        allConverterFactories.addAll(extraFactories != 0
                                ? Collections.singletonList(p_2.a)
                                : Collections.emptyList());
                        // Both lists are wrapped as unmodifiable, so the factories cannot change
                        // after construction.
                        return (T) new z_2(okHttpClient, baseUrl, Collections.unmodifiableList(allConverterFactories),
                                Collections.unmodifiableList(allCallAdapterFactories));
                    }
                case 6:
                    {
                        TvPreferences cache = singletonCImpl.provideCacheProvider.get();
                        s_2.a_2 builder = new s_2.a_2();
                        TimeUnit unit = TimeUnit.SECONDS;
                        builder.t = ig.h_2.b(unit);
                        builder.r = ig.h_2.b(unit);
                        builder.s = ig.h_2.b(unit);
                        builder.f = true;
                        List list = n0_2.O0(hg.g_2.f);
                        // builder.u is cleared only when the new list differs from builder.n. An
                        // equal list keeps it.
                        if (!uf.f_2.a(list, builder.n)) {
                            builder.u = null;
                        }
                        builder.n = ig.h_2.k(list);
                        // The order is logging, then CacheInterceptor, then logging again.
                        // Reordering changes which side of CacheInterceptor each logger sees.
                        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(0);
                        HttpLoggingInterceptor.Level level = HttpLoggingInterceptor.Level.BASIC;
                        interceptor.level = level;
                        builder.c_3.add(interceptor);
                        CacheInterceptor cacheInterceptor = new CacheInterceptor(cache);
                        builder.c_3.add(cacheInterceptor);
                        HttpLoggingInterceptor interceptor1 = new HttpLoggingInterceptor(0);
                        interceptor1.level = level;
                        builder.c_3.add(interceptor1);
                        return (T) new s_2(builder);
                    }
                case 7:
                    // This must keep its trailing "/" or case 5 throws IllegalArgumentException.
                    return (T) "https://tvonline.example/tvonline/v1/";
                default:
                    // Any id without a case is a wiring mismatch with the constructor.
                    throw new AssertionError(id);
            }
        }
    }
}
