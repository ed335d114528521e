package co.brimevio.plus.analytics

import android.content.Context
import app.brimevio.BrimevioComponent
import app.callbacks.ActivityGoalTracker
import app.callbacks.AnalyticsFactory
import app.callbacks.FragmentFilter
import app.callbacks.FragmentGoalTracker
import app.callbacks.GoalFinder
import app.callbacks.GoalProcessor
import app.callbacks.ServiceProvider
import app.clicks.ClickThrottle
import app.core.CoreComponent
import app.factory.BrimevioCoreProvider
import app.factory.SessionFlow
import app.worker.AppComponent
import javax.inject.Provider

/** The analytics module: sessions and goals, built from the core component and started with it. */
class AnalyticsComponent(core: BrimevioComponent) : AppComponent {
    val appLifecycle = AppLifecycleListener()

    val sessionFlow = BrimevioCoreProvider(Provider { ClickThrottle() }, Provider { core.postOffice }, CoreComponent.ConfigStoreProvider(core),
        CoreComponent.LifecycleProvider(core), CoreComponent.SchedulerProvider(core), Provider { appLifecycle },
        app.factory.ServiceProvider(Provider { core.brimevioStorage }, 0), Provider { core.appDetailsProvider },
        Provider { core.brimevioStorage }).get() as SessionFlow

    @Suppress("UNCHECKED_CAST")
    val goalProcessor = AnalyticsFactory(Provider { appLifecycle },
        ServiceProvider(Provider { core.postOffice }, Provider { sessionFlow.sessionId }, 0) as Provider<ActivityGoalTracker>,
        ServiceProvider(Provider { core.postOffice }, Provider { sessionFlow.sessionId }, 1) as Provider<FragmentGoalTracker>,
        Provider { GoalFinder() }, Provider { FragmentFilter() }, Provider { core.getMoshi() }).get() as GoalProcessor

    /** Follows the app's activities from now on: the session flow first, then the goals. */
    fun start(context: Context) {
        appLifecycle.register(context)
        sessionFlow.initialize()
        goalProcessor.initialize()
    }
}
