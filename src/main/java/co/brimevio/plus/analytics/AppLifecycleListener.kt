package co.brimevio.plus.analytics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Follows the app's activities and their fragments through lifecycle callbacks registered on the
 * application, and hands their resumes and pauses to the session flow and the goal trackers.
 */
class AppLifecycleListener : Application.ActivityLifecycleCallbacks {
    val activityResumed: PublishRelay<Activity> = PublishRelay.create()
    val activityPaused: PublishRelay<Activity> = PublishRelay.create()
    val fragmentResumed: PublishRelay<Fragment> = PublishRelay.create()
    val fragmentPaused: PublishRelay<Fragment> = PublishRelay.create()

    /** The activity now in the foreground; null while the app is in the background. */
    @Volatile var resumedActivity: Activity? = null
        private set

    private val fragmentCallbacks = object : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentResumed(fm: FragmentManager, f: Fragment) = fragmentResumed.accept(f)
        override fun onFragmentPaused(fm: FragmentManager, f: Fragment) = fragmentPaused.accept(f)
    }

    fun register(context: Context) {
        (context.applicationContext as Application).registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(fragmentCallbacks, true)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
        activityResumed.accept(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity === activity) resumedActivity = null
        activityPaused.accept(activity)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}
