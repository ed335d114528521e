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

import java.util.Map;

import p4.CommentService;
import p4.LoginService;
import p4.ProfileService;
import p4.TvService;

public final class ViewModelComponentImpl extends ViewModelComponent {
    public hf.a_2<CommentService> commentServiceProvider;

    public hf.a_2<CommentRepository> commentRepositoryProvider;

    public SwitchingProvider commentViewModelProvider;

    public hf.a_2<LoginService> loginServiceProvider;

    public hf.a_2<LoginRepository> loginRepositoryProvider;

    public SwitchingProvider loginViewModelProvider;

    public hf.a_2<TvService> tvServiceProvider;

    public hf.a_2<TvRepository> tvRepositoryProvider;

    public SwitchingProvider mainViewModelProvider;

    public hf.a_2<ProfileService> profileServiceProvider;

    public hf.a_2<ProfileRepository> profileRepositoryProvider;

    public SwitchingProvider profileViewModelProvider;

    /**
     * Only the service and repository providers go through rd.a_2.a. View model providers are
     * plain, so each get() on them builds a new view model.
     */
    public ViewModelComponentImpl(AppComponentImpl appComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        // Ids run in groups per feature: view model, repository, service. The groups are 0/1/2
        // comment, 3/4/5 login, 6/7/8 main and 9/10/11 profile, and they must match the switch
        // cases.
        commentServiceProvider = rd.a_2.a(new SwitchingProvider<>(appComponent, this, 2));
        commentRepositoryProvider = rd.a_2.a(new SwitchingProvider<>(appComponent, this, 1));
        commentViewModelProvider = new SwitchingProvider<>(appComponent, this, 0);
        loginServiceProvider = rd.a_2.a(new SwitchingProvider<>(appComponent, this, 5));
        loginRepositoryProvider = rd.a_2.a(new SwitchingProvider<>(appComponent, this, 4));
        loginViewModelProvider = new SwitchingProvider<>(appComponent, this, 3);
        tvServiceProvider = rd.a_2.a(new SwitchingProvider<>(appComponent, this, 8));
        tvRepositoryProvider = rd.a_2.a(new SwitchingProvider<>(appComponent, this, 7));
        mainViewModelProvider = new SwitchingProvider<>(appComponent, this, 6);
        profileServiceProvider = rd.a_2.a(new SwitchingProvider<>(appComponent, this, 11));
        profileRepositoryProvider = rd.a_2.a(new SwitchingProvider<>(appComponent, this, 10));
        profileViewModelProvider = new SwitchingProvider<>(appComponent, this, 9);
    }

    @Override
    public final Map<String, hf.a_2<ViewModel>> a() {
        // Only the four view model providers are exposed. Repositories and services stay internal
        // to this component.
        return ImmutableMap.j(commentViewModelProvider, loginViewModelProvider, mainViewModelProvider,
                profileViewModelProvider);
    }

    /**
     * Creates the view model scoped dependency selected by {@code id}.
     */
    public static final class SwitchingProvider<T> implements hf.a_2<T> {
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
            // Sibling providers are read through viewModelComponentImpl at call time, so a view
            // model pulls its repository, which in turn pulls its service.
            switch (id) {
                case 0:
                    return (T) new CommentViewModel(viewModelComponentImpl.commentRepositoryProvider.get());

                case 1:
                    return (T) new CommentRepository(viewModelComponentImpl.commentServiceProvider.get());

                case 2:
                    // Every service is created from whatever the singleton provideRetrofitProvider
                    // yields.
                    return (T) singletonCImpl.provideRetrofitProvider.get().b(CommentService.class);

                case 3:
                    return (T) new LoginViewModel(viewModelComponentImpl.loginRepositoryProvider.get());

                case 4:
                    return (T) new LoginRepository(viewModelComponentImpl.loginServiceProvider.get());

                case 5:
                    return (T) singletonCImpl.provideRetrofitProvider.get().b(LoginService.class);

                case 6:
                    return (T) new MainViewModel(viewModelComponentImpl.tvRepositoryProvider.get());

                case 7:
                    return (T) new TvRepository(viewModelComponentImpl.tvServiceProvider.get());

                case 8:
                    return (T) singletonCImpl.provideRetrofitProvider.get().b(TvService.class);

                case 9:
                    return (T) new ProfileViewModel(viewModelComponentImpl.profileRepositoryProvider.get());

                case 10:
                    return (T) new ProfileRepository(viewModelComponentImpl.profileServiceProvider.get());

                case 11:
                    return (T) singletonCImpl.provideRetrofitProvider.get().b(ProfileService.class);

                default:
                    // An id outside 0–11 means the constructor and this switch disagree.
                    throw new AssertionError(id);
            }
        }
    }
}
