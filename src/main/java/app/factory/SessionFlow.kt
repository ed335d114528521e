/*
 * Tracks one analytics session: the stored session id and a list of the activities shown in it,
 * each with its accumulated time on screen. initialize starts a session through the refresh action
 * and merges activity resume, activity pause and fragment resume events into one stream. That
 * stream runs each event's work on the computation scheduler, one at a time and in arrival order.
 * A pause closes the last activity and schedules the session-end task. When that task calls
 * endSession with no activity showing, the list is sent upstream and a new session starts.
 */
package app.factory

import android.app.Activity
import app.appinfo.AppDetailsProvider
import app.clicks.ClickThrottle
import app.logging.BrimevioLog
import app.worker.AppSchedulers
import app.worker.ConfigStore
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.analytics.AnalyticsException
import co.brimevio.plus.analytics.AppLifecycleListener
import co.brimevio.plus.analytics.FragmentInfoExtractor
import co.brimevio.plus.analytics.messages.upstream.SessionInfoMessage
import co.brimevio.plus.analytics.session.SessionActivity
import co.brimevio.plus.analytics.tasks.SessionEndDetectorTask
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.BrimevioStorage
import co.brimevio.plus.utils.rx.subscribeSafely
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * The session: its id, the activities reached in it with the time each was shown, and the
 * session-end task that sends it upstream once the app has been left for `session_end_threshold`.
 */
class SessionFlow(
    @JvmField val clock: ClickThrottle,
    private val postOffice: PostOffice,
    @JvmField val configStore: ConfigStore,
    private val lifecycle: BrimevioLifecycle,
    @JvmField val taskScheduler: TaskScheduler,
    @JvmField val appLifecycle: AppLifecycleListener,
    private val cacheStore: CacheStore,
    private val appDetails: AppDetailsProvider,
    storage: BrimevioStorage
) {
    /**
     * The id is read from and written to storage on every access, so it lasts across process
     * restarts.
     */
    @JvmField val sessionId = SessionIdStore(storage)
    @JvmField val activities = mutableListOf<SessionActivity>()
    /**
     * A read-only view of the same list, not a copy, so it shows later changes.
     */
    val sessionActivities: List<SessionActivity> get() = activities

    /** Starts a new session and follows the app's activities and their fragments. */
    fun initialize() {
        SessionRefreshAction(this).run()
        val fragments = FragmentInfoExtractor()
        // Each event becomes a function that returns a Completable, so its work is built only when
        // concatMapCompletable reaches it. concatMapCompletable subscribes to one Completable at a
        // time, so edits to the activities list never interleave.
        Observable.merge(appLifecycle.activityResumed.map { { onActivityResumed(it) } }, appLifecycle.activityPaused.map { { onActivityPaused(it) } },
            appLifecycle.fragmentResumed.map { Pair(fragments.extractFragmentInfo(it), it) }.map { { SessionLogAction(this, 0).apply(it) as Completable } })
            .observeOn(AppSchedulers.computation)
            .concatMapCompletable { it() }
            .subscribeSafely()
    }

    private fun onActivityResumed(activity: Activity): Completable {
        // The refresh action is subscribed only after the resume action completes.
        val funnel = ActivityResumeAction(this).apply(activity) as Completable
        return funnel.andThen(SessionRefreshAction(this).apply(activity) as Completable)
    }

    /** The paused activity must be the flow's last: its time shown is added, and the session-end task is scheduled. */
    private fun onActivityPaused(activity: Activity): Completable {
        val activityName = activity.javaClass.simpleName
        // If the list is [Main, Detail], pausing Detail closes Detail. Pausing Main, or pausing
        // anything while the list is empty, fails instead.
        val check = when {
            activities.isEmpty() -> Completable.error(AnalyticsException("SessionFlow is empty", "Activity Name" to activityName))
            activities.last().name != activityName -> Completable.error(AnalyticsException("Wrong value as last seen activity in sessionFlow",
                "Expected Last Seen Activity" to activityName, "Last Activity In Session" to activities.last().name))
            else -> Completable.fromAction { closeLastActivity() }
        }
        // The resume action runs only when the check succeeds. A failure is logged with the
        // exception's pairs and then swallowed, so the session-end task is scheduled either way.
        return check.doOnComplete(ActivityResumeAction(this))
            .doOnError { BrimevioLog.logger.errorWithThrowable("Session", "Error trying to update session flow on activity pause", it,
                "Session Id" to sessionId.id, *((it as? AnalyticsException)?.pairs ?: emptyArray())) }
            .onErrorComplete()
            .andThen(Completable.fromAction { scheduleSessionEnd() })
    }

    fun closeLastActivity() {
        val last = activities.lastOrNull() ?: return
        // A lastResumeTime of 0 marks an activity not on screen, so a second call adds nothing.
        // For example, a resume at 1000 and a throttled time of 4000 add 3000 to duration.
        if (last.lastResumeTime > 0) {
            last.duration += clock.throttledTime() - last.lastResumeTime
            last.lastResumeTime = 0
        }
    }

    private fun scheduleSessionEnd() {
        // A missing key gives -1, and any negative value counts as unset, so the ofSeconds(8) span
        // is used.
        val threshold = configStore.getLong("session_end_threshold", -1L).takeIf { it >= 0 }
        val timeSpan = threshold?.let { androidx.activity.q_2.ofMillis(it) } ?: androidx.activity.q_2.ofSeconds(8L)
        taskScheduler.scheduleTask(SessionEndDetectorTask.Options.instance, null, timeSpan)
    }

    /** Sends the session upstream and starts a new one, unless an activity is shown again. */
    @Synchronized
    fun endSession() {
        // An activity shown again keeps the session going, so the refresh below is skipped too.
        if (appLifecycle.resumedActivity != null) return
        closeLastActivity()
        if (activities.isNotEmpty()) {
            // toList takes a snapshot, so the message's list does not change when the flow is
            // refreshed.
            postOffice.sendMessage(SessionInfoMessage(sessionId.id, activities.toList(),
                AppDetailsProvider.getCurrentVersionName(appDetails), AppDetailsProvider.getCurrentVersionCode(appDetails)))
            BrimevioLog.debug("Session", "Session ended", "Session Id" to sessionId.id, "Activities" to activities.size)
        }
        // This runs even when no activity was recorded, so a new session always starts here.
        SessionRefreshAction(this).run()
    }
}
