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
import app.more.ExtraTvAdapter;

/**
 * Sets cache and adapter fields on each screen. cache always comes from appModule.cacheProvider,
 * so every screen reads from that one provider.
 */
public final class ActivityComponentImpl extends BaseInjector {
    public final AppComponentImpl appModule;
    public final ActivityRetainedComponentImpl activityModule;
    public hf.a_2<GlobalTvAdapter> globalTvAdapterProvider;
    public hf.a_2<ProvincialTvAdapter> provincialTvAdapterProvider;
    public hf.a_2<RadioTvAdapter> radioTvAdapterProvider;
    public hf.a_2<ExclusiveTvAdapter> exclusiveTvAdapterProvider;
    public hf.a_2<SatelliteTvAdapter> satelliteTvAdapterProvider;
    public hf.a_2<InternationalTvAdapter> internationalTvAdapterProvider;
    public hf.a_2<MyCommentAdapter> myCommentAdapterProvider;
    public hf.a_2<CommentAdapter> commentAdapterProvider;
    public hf.a_2<GlobalTvAdapter2> globalTvMultiAdapterProvider;
    public hf.a_2<TvRadioAdapter> radioTvMultiAdapterProvider;
    public hf.a_2<TvSatelliteAdapter> satelliteTvMultiAdapterProvider;
    public hf.a_2<InternationalTvAdapter2> internationalTvMultiAdapterProvider;
    public hf.a_2<ExclusiveTvAdapter2> exclusiveTvMultiAdapterProvider;
    public hf.a_2<TvProvincialAdapter> provincialTvMultiAdapterProvider;
    public hf.a_2<MoreTvAdapter> moreTvAdapterProvider;
    public hf.a_2<ExtraTvAdapter> extraTvAdapterProvider;

    public ActivityComponentImpl(AppComponentImpl appModule, ActivityRetainedComponentImpl activityModule) {
        this.appModule = appModule;
        this.activityModule = activityModule;
        // Each id selects one case in AdapterProvider.get(). The type argument is only a cast, so
        // a wrong pairing compiles and then fails with ClassCastException at the assignment. For
        // example, AdapterProvider<GlobalTvAdapter>(8) hands a GlobalTvAdapter2 to a
        // GlobalTvAdapter field. Ids 0–7 serve the single-screen activities, 8–13 MainActivity,
        // and 14–15 MoreActivity and SearchActivity.
        this.globalTvAdapterProvider = rd.a_2.a(new AdapterProvider<GlobalTvAdapter>(0));
        this.globalTvMultiAdapterProvider = rd.a_2.a(new AdapterProvider<GlobalTvAdapter2>(8));
        this.provincialTvAdapterProvider = rd.a_2.a(new AdapterProvider<ProvincialTvAdapter>(1));
        this.provincialTvMultiAdapterProvider = rd.a_2.a(new AdapterProvider<TvProvincialAdapter>(13));
        this.radioTvAdapterProvider = rd.a_2.a(new AdapterProvider<RadioTvAdapter>(2));
        this.radioTvMultiAdapterProvider = rd.a_2.a(new AdapterProvider<TvRadioAdapter>(9));
        this.exclusiveTvAdapterProvider = rd.a_2.a(new AdapterProvider<ExclusiveTvAdapter>(3));
        this.exclusiveTvMultiAdapterProvider = rd.a_2.a(new AdapterProvider<ExclusiveTvAdapter2>(12));
        this.satelliteTvAdapterProvider = rd.a_2.a(new AdapterProvider<SatelliteTvAdapter>(4));
        this.satelliteTvMultiAdapterProvider = rd.a_2.a(new AdapterProvider<TvSatelliteAdapter>(10));
        this.internationalTvAdapterProvider = rd.a_2.a(new AdapterProvider<InternationalTvAdapter>(5));
        this.internationalTvMultiAdapterProvider = rd.a_2.a(new AdapterProvider<InternationalTvAdapter2>(11));
        this.myCommentAdapterProvider = rd.a_2.a(new AdapterProvider<MyCommentAdapter>(6));
        this.commentAdapterProvider = rd.a_2.a(new AdapterProvider<CommentAdapter>(7));
        this.moreTvAdapterProvider = rd.a_2.a(new AdapterProvider<MoreTvAdapter>(14));
        this.extraTvAdapterProvider = rd.a_2.a(new AdapterProvider<ExtraTvAdapter>(15));
    }

    @Override
    public nd.a_2.b_2 a() {
        // These are fully qualified class names held as plain strings. Renaming or moving one of
        // these view models does not update them.
        ImmutableSet set = ImmutableSet.k(4, "com.mivivel.altafi.tvonline.ui.comment.CommentViewModel",
                "com.mivivel.altafi.tvonline.ui.auth.LoginViewModel", "com.mivivel.altafi.tvonline.ui.main.MainViewModel",
                "com.mivivel.altafi.tvonline.ui.profile.ProfileViewModel");
        return new nd.a_2.b_2(set, new ViewModelCBuilder(appModule, activityModule));
    }

    @Override
    public void injectVideoActivity(VideoActivity activity) {
        activity.cache = appModule.cacheProvider.get();
    }

    @Override
    public void inject(AllSatelliteActivity activity) {
        activity.cache = appModule.cacheProvider.get();
        activity.satelliteTvAdapter = satelliteTvAdapterProvider.get();
        activity.internationalTvAdapter = internationalTvAdapterProvider.get();
    }

    @Override
    public void injectAllComment(AllCommentActivity activity) {
        activity.cache = appModule.cacheProvider.get();
        activity.myCommentAdapter = myCommentAdapterProvider.get();
    }

    @Override
    public void injectMoreActivity(MoreActivity activity) {
        activity.moreTvAdapter = moreTvAdapterProvider.get();
        activity.extraTvAdapter = extraTvAdapterProvider.get();
    }

    @Override
    public void navigate(AllIranActivity activity) {
        activity.cache = appModule.cacheProvider.get();
        activity.globalTvAdapter = globalTvAdapterProvider.get();
        activity.provincialTvAdapter = provincialTvAdapterProvider.get();
        activity.radioTvAdapter = radioTvAdapterProvider.get();
        activity.exclusiveTvAdapter = exclusiveTvAdapterProvider.get();
    }

    @Override
    public void onVerified(VerifyActivity activity) {
        activity.cache = appModule.cacheProvider.get();
    }

    @Override
    public void injectNone() {}

    @Override
    public void injectComment(CommentActivity activity) {
        activity.commentAdapter = commentAdapterProvider.get();
    }

    @Override
    public void injectSearchActivity(SearchActivity activity) {
        // Uses the same two providers as injectMoreActivity (ids 14 and 15).
        activity.moreTvAdapter = moreTvAdapterProvider.get();
        activity.extraTvAdapter = extraTvAdapterProvider.get();
    }

    @Override
    public void injectSettingActivity(SettingActivity activity) {
        activity.cache = appModule.cacheProvider.get();
    }

    /**
     * MainActivity receives the second adapter set (ids 8–13). Its field names match
     * AllIranActivity's, but the adapter types differ.
     */
    @Override
    public void injectMainActivity(MainActivity activity) {
        activity.globalTvAdapter = globalTvMultiAdapterProvider.get();
        activity.radioTvAdapter = radioTvMultiAdapterProvider.get();
        activity.satelliteTvAdapter = satelliteTvMultiAdapterProvider.get();
        activity.internationalTvAdapter = internationalTvMultiAdapterProvider.get();
        activity.exclusiveTvAdapter = exclusiveTvMultiAdapterProvider.get();
        activity.provincialTvAdapter = provincialTvMultiAdapterProvider.get();
        activity.cache = appModule.cacheProvider.get();
    }

    @Override
    public void injectIdle() {}

    @Override
    public void injectNoop() {}

    @Override
    public void injectNewComment(NewCommentActivity activity) {
        activity.cache = appModule.cacheProvider.get();
    }

    @Override
    public void injectProfileActivity(ProfileActivity activity) {
        activity.cache = appModule.cacheProvider.get();
    }

    @Override
    public void injectSplashActivity(SplashActivity activity) {
        activity.cache = appModule.cacheProvider.get();
    }

    @Override
    public void injectVoid() {}

    /**
     * Creates a new adapter on every get(); the only state is id.
     */
    public static final class AdapterProvider<T> implements hf.a_2<T> {

        public final int id;

        public AdapterProvider(int id) {
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public T get() {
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
                case 15: return (T) new ExtraTvAdapter();
                // The constructor does not reject an id outside 0–15; it fails here, on the first
                // get().
                default: throw new AssertionError(id);
            }
        }
    }
}
