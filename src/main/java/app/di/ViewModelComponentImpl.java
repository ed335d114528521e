/*
 * Builds the four screen view models for one view model component: comment, login, main and
 * profile. Each view model takes a repository, each repository takes a Retrofit service, and each
 * service is created from the app-wide Retrofit held by the AppComponentImpl. Repositories and
 * services are made once per component and reused. getHiltViewModelMap hands out the unwrapped
 * view model providers keyed by class name, so each lookup builds a fresh view model. All
 * providers share one SwitchingProvider class whose id chooses the branch.
 */
package app.di;

import androidx.lifecycle.ViewModel;

import com.mivivel.altafi.tvonline.domain.repository.CommentRepository;
import com.mivivel.altafi.tvonline.domain.repository.LoginRepository;
import com.mivivel.altafi.tvonline.domain.repository.ProfileRepository;
import com.mivivel.altafi.tvonline.domain.repository.TvRepository;
import com.mivivel.altafi.tvonline.ui.auth.LoginViewModel;
import com.mivivel.altafi.tvonline.ui.comment.CommentViewModel;
import com.mivivel.altafi.tvonline.ui.main.MainViewModel;
import com.mivivel.altafi.tvonline.ui.profile.ProfileViewModel;
import com.google.common.collect.ImmutableMap;

import dagger.internal.DoubleCheck;

import java.util.Map;

import javax.inject.Provider;

import api.CommentApi;
import api.LoginApi;
import api.ProfileApi;
import api.TvApi;

public final class ViewModelComponentImpl extends BaseServiceInjector {
    public Provider<CommentApi> commentServiceProvider;

    public Provider<CommentRepository> commentRepositoryProvider;

    /**
     * Kept raw and unwrapped, as are the other three view model providers, so it can go straight
     * into the Provider<ViewModel> map.
     */
    public SwitchingProvider commentViewModelProvider;

    public Provider<LoginApi> loginServiceProvider;

    public Provider<LoginRepository> loginRepositoryProvider;

    public SwitchingProvider loginViewModelProvider;

    public Provider<TvApi> tvServiceProvider;

    public Provider<TvRepository> tvRepositoryProvider;

    public SwitchingProvider mainViewModelProvider;

    public Provider<ProfileApi> profileServiceProvider;

    public Provider<ProfileRepository> profileRepositoryProvider;

    public SwitchingProvider profileViewModelProvider;

    /**
     * Only the service and repository providers go through DoubleCheck.provider. View model providers are
     * plain, so each get() on them builds a new view model.
     */
    public ViewModelComponentImpl(AppComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        // Ids come in groups of three, ordered view model, repository, service: 0 to 2 comment, 3
        // to 5 login, 6 to 8 main, 9 to 11 profile. Each field must get the id of its own slot.
        commentServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, this, 2));
        commentRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, this, 1));
        commentViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
        loginServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, this, 5));
        loginRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, this, 4));
        loginViewModelProvider = new SwitchingProvider<>(appComponent, this, 3);
        tvServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, this, 8));
        tvRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, this, 7));
        mainViewModelProvider = new SwitchingProvider<>(appComponent, this, 6);
        profileServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, this, 11));
        profileRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(appComponent, this, 10));
        profileViewModelProvider = new SwitchingProvider<>(appComponent, this, 9);
    }

    @Override
    public final Map<String, Provider<ViewModel>> getHiltViewModelMap() {
        // Keys are fully qualified class names and must match each view model class exactly, or
        // the lookup misses; ImmutableMap.of also rejects duplicate keys.
        return ImmutableMap.of("com.mivivel.altafi.tvonline.ui.comment.CommentViewModel", commentViewModelProvider,
                "com.mivivel.altafi.tvonline.ui.auth.LoginViewModel", loginViewModelProvider,
                "com.mivivel.altafi.tvonline.ui.main.MainViewModel", mainViewModelProvider,
                "com.mivivel.altafi.tvonline.ui.profile.ProfileViewModel", profileViewModelProvider);
    }

    /**
     * Creates the view model scoped dependency selected by {@code id}.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
        public final AppComponentImpl singletonCImpl;
        public final ViewModelComponentImpl viewModelComponentImpl;
        public final int id;

        public SwitchingProvider(AppComponentImpl singletonCImpl, ViewModelComponentImpl viewModelComponentImpl,
                int id) {
            this.singletonCImpl = singletonCImpl;
            this.viewModelComponentImpl = viewModelComponentImpl;
            this.id = id;
        }

        @SuppressWarnings("unchecked")
        @Override
        public final T get() {
            // Nothing is built before get(). Asking for a view model first builds its repository
            // and then its service through the cached providers: id 6 triggers id 7, which
            // triggers id 8 and the Retrofit from the app component.
            switch (id) {
                case 0:
                    // Two CommentViewModels from one component share one CommentRepository, since
                    // only the repository and service providers are cached.
                    return (T) new CommentViewModel(viewModelComponentImpl.commentRepositoryProvider.get());

                case 1:
                    return (T) new CommentRepository(viewModelComponentImpl.commentServiceProvider.get());

                case 2:
                    // Retrofit.create returns a proxy that implements the interface. DoubleCheck
                    // caches it per component, while the Retrofit and its OkHttpClient are shared
                    // app-wide.
                    return (T) singletonCImpl.provideRetrofitProvider.get().create(CommentApi.class);

                case 3:
                    return (T) new LoginViewModel(viewModelComponentImpl.loginRepositoryProvider.get());

                case 4:
                    return (T) new LoginRepository(viewModelComponentImpl.loginServiceProvider.get());

                case 5:
                    return (T) singletonCImpl.provideRetrofitProvider.get().create(LoginApi.class);

                case 6:
                    return (T) new MainViewModel(viewModelComponentImpl.tvRepositoryProvider.get());

                case 7:
                    return (T) new TvRepository(viewModelComponentImpl.tvServiceProvider.get());

                case 8:
                    return (T) singletonCImpl.provideRetrofitProvider.get().create(TvApi.class);

                case 9:
                    return (T) new ProfileViewModel(viewModelComponentImpl.profileRepositoryProvider.get());

                case 10:
                    return (T) new ProfileRepository(viewModelComponentImpl.profileServiceProvider.get());

                case 11:
                    return (T) singletonCImpl.provideRetrofitProvider.get().create(ProfileApi.class);

                default:
                    // An id outside 0 to 11 means a provider was constructed with a wrong id.
                    throw new AssertionError(id);
            }
        }
    }
}
