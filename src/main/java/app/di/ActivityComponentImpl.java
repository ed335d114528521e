/*
 * Hilt activity component for the TV app: each ComponentHolder.build() makes a new one, and its
 * inject methods fill the fields of the matching screen. The constructor wraps sixteen
 * AdapterProvider instances, ids 0 to 15, in DoubleCheck. No adapter exists until its first get(),
 * and each later get() on the same component returns that first object. Cache values are read
 * through the app component on every injection rather than held here.
 * getHiltInternalFactoryFactory ties the screen's ViewModels to a ComponentBuilder over the same
 * app and retained components.
 */
package app.di;

import com.mivivel.altafi.tvonline.ui.all.iran.AllIranActivity;
import com.mivivel.altafi.tvonline.ui.all.iran.ExclusiveTvAdapter;
import com.mivivel.altafi.tvonline.ui.all.iran.GlobalTvAdapter;
import com.mivivel.altafi.tvonline.ui.all.iran.ProvincialTvAdapter;
import com.mivivel.altafi.tvonline.ui.all.iran.RadioTvAdapter;
import com.mivivel.altafi.tvonline.ui.all.satellite.AllSatelliteActivity;
import com.mivivel.altafi.tvonline.ui.all.satellite.InternationalTvAdapter;
import com.mivivel.altafi.tvonline.ui.all.satellite.SatelliteTvAdapter;
import com.mivivel.altafi.tvonline.ui.auth.VerifyActivity;
import com.mivivel.altafi.tvonline.ui.comment.AllCommentActivity;
import com.mivivel.altafi.tvonline.ui.comment.CommentActivity;
import com.mivivel.altafi.tvonline.ui.comment.CommentAdapter;
import com.mivivel.altafi.tvonline.ui.comment.MyCommentAdapter;
import com.mivivel.altafi.tvonline.ui.comment.NewCommentActivity;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;
import com.mivivel.altafi.tvonline.ui.more.MoreActivity;
import com.mivivel.altafi.tvonline.ui.more.MoreTvAdapter;
import com.mivivel.altafi.tvonline.ui.profile.ProfileActivity;
import com.mivivel.altafi.tvonline.ui.search.SearchActivity;
import com.mivivel.altafi.tvonline.ui.setting.SettingActivity;
import com.mivivel.altafi.tvonline.ui.splash.SplashActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoActivity;
import com.google.common.collect.ImmutableSet;

import app.tvlist.GlobalTvAdapter2;
import app.tvlist.TvRadioAdapter;
import app.tvlist.TvSatelliteAdapter;
import app.tvlist.InternationalTvAdapter2;
import app.tvlist.ExclusiveTvAdapter2;
import app.tvlist.TvProvincialAdapter;
import com.mivivel.altafi.tvonline.utils.base.StateAdapter;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Sets cache and adapter fields on each screen. cache always comes from appModule.provideCacheProvider,
 * so every screen reads from that one provider.
 */
public final class ActivityComponentImpl extends BaseInjector {
    /**
     * App component shared by every screen; used here only for provideCacheProvider and to pass on
     * to the ComponentBuilder.
     */
    public final AppComponentImpl appModule;
    /**
     * Retained component this one was built under; it is only passed on to the ComponentBuilder.
     */
    public final ActivityRetainedComponentImpl activityModule;
    /**
     * Each adapter provider field holds a DoubleCheck wrapper set in the constructor, so its
     * adapter is built once per component and then reused.
     */
    public Provider<GlobalTvAdapter> globalTvAdapterProvider;
    public Provider<ProvincialTvAdapter> provincialTvAdapterProvider;
    public Provider<RadioTvAdapter> radioTvAdapterProvider;
    public Provider<ExclusiveTvAdapter> exclusiveTvAdapterProvider;
    public Provider<SatelliteTvAdapter> satelliteTvAdapterProvider;
    public Provider<InternationalTvAdapter> internationalTvAdapterProvider;
    public Provider<MyCommentAdapter> myCommentAdapterProvider;
    public Provider<CommentAdapter> commentAdapterProvider;
    public Provider<GlobalTvAdapter2> globalTvMultiAdapterProvider;
    public Provider<TvRadioAdapter> radioTvMultiAdapterProvider;
    public Provider<TvSatelliteAdapter> satelliteTvMultiAdapterProvider;
    public Provider<InternationalTvAdapter2> internationalTvMultiAdapterProvider;
    public Provider<ExclusiveTvAdapter2> exclusiveTvMultiAdapterProvider;
    public Provider<TvProvincialAdapter> provincialTvMultiAdapterProvider;
    public Provider<MoreTvAdapter> moreTvAdapterProvider;
    public Provider<StateAdapter> extraTvAdapterProvider;

    public ActivityComponentImpl(AppComponentImpl appModule, ActivityRetainedComponentImpl activityModule) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        // Each id must equal the case in AdapterProvider.get that builds the type parameter given
        // here. get casts without a check, so a mismatched id still compiles and only throws
        // ClassCastException when the result is assigned to a screen's field. For example,
        // radioTvMultiAdapterProvider uses id 9, and case 9 builds TvRadioAdapter.
        this.globalTvAdapterProvider = DoubleCheck.provider(new AdapterProvider<GlobalTvAdapter>(0));
        this.globalTvMultiAdapterProvider = DoubleCheck.provider(new AdapterProvider<GlobalTvAdapter2>(8));
        this.provincialTvAdapterProvider = DoubleCheck.provider(new AdapterProvider<ProvincialTvAdapter>(1));
        this.provincialTvMultiAdapterProvider = DoubleCheck.provider(new AdapterProvider<TvProvincialAdapter>(13));
        this.radioTvAdapterProvider = DoubleCheck.provider(new AdapterProvider<RadioTvAdapter>(2));
        this.radioTvMultiAdapterProvider = DoubleCheck.provider(new AdapterProvider<TvRadioAdapter>(9));
        this.exclusiveTvAdapterProvider = DoubleCheck.provider(new AdapterProvider<ExclusiveTvAdapter>(3));
        this.exclusiveTvMultiAdapterProvider = DoubleCheck.provider(new AdapterProvider<ExclusiveTvAdapter2>(12));
        this.satelliteTvAdapterProvider = DoubleCheck.provider(new AdapterProvider<SatelliteTvAdapter>(4));
        this.satelliteTvMultiAdapterProvider = DoubleCheck.provider(new AdapterProvider<TvSatelliteAdapter>(10));
        this.internationalTvAdapterProvider = DoubleCheck.provider(new AdapterProvider<InternationalTvAdapter>(5));
        this.internationalTvMultiAdapterProvider = DoubleCheck.provider(new AdapterProvider<InternationalTvAdapter2>(11));
        this.myCommentAdapterProvider = DoubleCheck.provider(new AdapterProvider<MyCommentAdapter>(6));
        this.commentAdapterProvider = DoubleCheck.provider(new AdapterProvider<CommentAdapter>(7));
        this.moreTvAdapterProvider = DoubleCheck.provider(new AdapterProvider<MoreTvAdapter>(14));
        // Id 15 builds StateAdapter; MoreActivity and SearchActivity both read it, together with
        // the id 14 MoreTvAdapter.
        this.extraTvAdapterProvider = DoubleCheck.provider(new AdapterProvider<StateAdapter>(15));
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Class names of the four ViewModels this activity may obtain through Hilt; Hilt's factory
        // checks a requested ViewModel's class name against this set and otherwise falls back to
        // the default factory.
        ImmutableSet set = ImmutableSet.of("com.mivivel.altafi.tvonline.ui.comment.CommentViewModel",
                "com.mivivel.altafi.tvonline.ui.auth.LoginViewModel", "com.mivivel.altafi.tvonline.ui.main.MainViewModel",
                "com.mivivel.altafi.tvonline.ui.profile.ProfileViewModel");
        // A new ComponentBuilder is made on each call, over the same two components this one
        // holds.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(set, new ComponentBuilder(appModule, activityModule));
    }

    @Override
    public void injectVideoActivity(VideoActivity activity) {
        // VideoActivity, VerifyActivity, SettingActivity, NewCommentActivity, ProfileActivity and
        // SplashActivity receive only the cache.
        activity.cache = appModule.provideCacheProvider.get();
    }

    @Override
    public void inject(AllSatelliteActivity activity) {
        activity.cache = appModule.provideCacheProvider.get();
        // Both adapters come from memoized providers, so injecting again through this component
        // sets the same objects.
        activity.satelliteTvAdapter = satelliteTvAdapterProvider.get();
        activity.internationalTvAdapter = internationalTvAdapterProvider.get();
    }

    @Override
    public void injectAllComment(AllCommentActivity activity) {
        activity.cache = appModule.provideCacheProvider.get();
        // AllCommentActivity gets MyCommentAdapter (id 6); CommentActivity below gets
        // CommentAdapter (id 7) and no cache.
        activity.myCommentAdapter = myCommentAdapterProvider.get();
    }

    @Override
    public void injectMoreActivity(MoreActivity activity) {
        // Shares providers with injectSearchActivity, so both screens injected through one
        // component would get the same two adapter objects.
        activity.moreTvAdapter = moreTvAdapterProvider.get();
        activity.stateAdapter = extraTvAdapterProvider.get();
    }

    @Override
    public void navigate(AllIranActivity activity) {
        activity.cache = appModule.provideCacheProvider.get();
        // AllIranActivity receives the first-set adapters, ids 0 to 3, not the ids 8 to 13 given
        // to MainActivity.
        activity.globalTvAdapter = globalTvAdapterProvider.get();
        activity.provincialTvAdapter = provincialTvAdapterProvider.get();
        activity.radioTvAdapter = radioTvAdapterProvider.get();
        activity.exclusiveTvAdapter = exclusiveTvAdapterProvider.get();
    }

    @Override
    public void onVerified(VerifyActivity activity) {
        activity.cache = appModule.provideCacheProvider.get();
    }

    /**
     * Like inject(), injectLoginActivity() and injectVoid() below, this override has no body:
     * calling it changes no object.
     */
    @Override
    public void onReady() {}

    @Override
    public void injectComment(CommentActivity activity) {
        activity.commentAdapter = commentAdapterProvider.get();
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
        activity.moreTvAdapter = moreTvAdapterProvider.get();
        activity.stateAdapter = extraTvAdapterProvider.get();
    }

    @Override
    public void injectSettingActivity(SettingActivity activity) {
        activity.cache = appModule.provideCacheProvider.get();
    }

    /**
     * MainActivity receives the second adapter set (ids 8–13), into its …MultiAdapter fields.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
        activity.globalTvMultiAdapter = globalTvMultiAdapterProvider.get();
        activity.radioTvMultiAdapter = radioTvMultiAdapterProvider.get();
        activity.satelliteTvMultiAdapter = satelliteTvMultiAdapterProvider.get();
        activity.internationalTvMultiAdapter = internationalTvMultiAdapterProvider.get();
        activity.exclusiveTvMultiAdapter = exclusiveTvMultiAdapterProvider.get();
        activity.provincialTvMultiAdapter = provincialTvMultiAdapterProvider.get();
        activity.cache = appModule.provideCacheProvider.get();
    }

    @Override
    public void inject() {}

    @Override
    public void injectLoginActivity() {}

    @Override
    public void injectNewComment(NewCommentActivity activity) {
        activity.cache = appModule.provideCacheProvider.get();
    }

    @Override
    public void injectProfileActivity(ProfileActivity activity) {
        activity.cache = appModule.provideCacheProvider.get();
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
        activity.cache = appModule.provideCacheProvider.get();
    }

    @Override
    public void injectVoid() {}

    /**
     * Builds an adapter from its id with a no-argument constructor; the type parameter is only a
     * compile-time label and is never checked against the id.
     */
    public static final class AdapterProvider<T> implements Provider<T> {

        public final int id;

        public AdapterProvider(int id) {
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
            // Each call builds a new adapter; the DoubleCheck wrapper in ActivityComponentImpl is
            // what keeps a single instance. The constructor there passes only ids 0 to 15, so the
            // AssertionError carrying the id is reached only by an AdapterProvider made elsewhere
            // with another id.
            switch (id) {
                case 0: return (T) new GlobalTvAdapter();
                case 1: return (T) new ProvincialTvAdapter();
                case 2: return (T) new RadioTvAdapter();
                case 3: return (T) new ExclusiveTvAdapter();
                case 4: return (T) new SatelliteTvAdapter();
                case 5: return (T) new InternationalTvAdapter();
                case 6: return (T) new MyCommentAdapter();
                case 7: return (T) new CommentAdapter();
                case 8: return (T) new GlobalTvAdapter2();
                case 9: return (T) new TvRadioAdapter();
                case 10: return (T) new TvSatelliteAdapter();
                case 11: return (T) new InternationalTvAdapter2();
                case 12: return (T) new ExclusiveTvAdapter2();
                case 13: return (T) new TvProvincialAdapter();
                case 14: return (T) new MoreTvAdapter();
                case 15: return (T) new StateAdapter();
                default: throw new AssertionError(id);
            }
        }
    }
}
