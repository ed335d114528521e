/*
 * Abstract base with no body that ActivityComponentImpl extends. It gathers the per-screen
 * injector interfaces together with Hilt's ActivityComponent and the activity ViewModel entry
 * point. Each inject-style method ActivityComponentImpl overrides must be declared by one of these
 * types or their supertypes. Giving a new screen its method therefore means adding the declaring
 * interface to this list as well.
 */
package app.di;

import app.comment.injection.AllCommentInjector;
import app.comment.injection.CommentInjector;
import app.comment.injection.NewCommentInjector;
import app.hilt.activity.ActivityInjector;
import app.backpress.AllIranNavigator;
import app.listeners.InjectionCallback;
import app.tvlist.TvInjector;
import app.ui.listener.VerifyListener;
import app.ui3.SatelliteInjector;
import app.profile.ProfileInjector;
import app.main.MainInjector;
import app.search.SearchInjector;
import ui.base.SplashActivityInjector;
import app.dialog.FragmentInjector;
import app.dialog.DialogInjector;
import app.more.RadioInjector;
import app.ui.listener.LoginComponent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class BaseInjector implements InjectionCallback, AllIranNavigator, SatelliteInjector, LoginComponent,
        VerifyListener, AllCommentInjector, CommentInjector, NewCommentInjector, ActivityInjector, TvInjector, RadioInjector,
        ProfileInjector, MainInjector, SearchInjector, SplashActivityInjector, FragmentInjector, DialogInjector,
        dagger.hilt.android.components.ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
        dagger.hilt.internal.GeneratedComponent {
}
