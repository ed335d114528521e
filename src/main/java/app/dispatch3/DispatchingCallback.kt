package app.dispatch3

import app.dispatch.FcmFailure
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.net.wifi.ScanResult
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import co.brimevio.plus.analytics.AnalyticsException
import co.brimevio.plus.analytics.FragmentInfoExtractor
import co.brimevio.plus.analytics.SessionFragmentInfo
import co.brimevio.plus.fcm.geofence.GeofenceException
import co.brimevio.plus.fcm.utils.FusedLocationUpdater
import co.brimevio.plus.messaging.UpstreamSender
import co.brimevio.plus.notification.NotificationBuildSteps
import co.brimevio.plus.notification.NotificationStep
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.Player
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Types
import g5.KeyboardInsetsHandler
import app.deviceinfo.LocationInfoCollector
import app.messaging2.HttpParcel
import app.messaging2.MessageTypeAdapter
import app.messaging2.RawDownstreamMessage
import io.reactivex.internal.operators.observable.ObservableConcatMap
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.internal.operators.observable.ObservableScalarXMap
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.Completable
import io.reactivex.MaybeEmitter
import io.reactivex.SingleEmitter
import app.location.LastLocationSource
import io.reactivex.MaybeOnSubscribe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Action
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.operators.completable.CompletableError
import io.reactivex.internal.operators.completable.CompletableFromAction
import io.reactivex.internal.operators.observable.ObservableFilter
import io.reactivex.internal.operators.observable.ObservableMap
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.util.Consumer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.video.VideoSize
import com.google.android.gms.tasks.OnFailureListener
import io.reactivex.internal.util.ErrorMode
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.fuseable.ScalarCallable
import app.callbacks.CallbackDispatcher
import androidx.core.app.NotificationCompat
import app.notification.NotificationBuildStep
import app.notification.NotificationBuilder
import app.notification.NotificationController
import java.io.IOException
import kotlin.math.abs
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import lb.findGoalView
import app.callbacks.ActivityGoalTracker
import app.callbacks.ActivityReachGoal
import app.callbacks.ParcelSendFunction
import app.callbacks.ActivityGoalCompletable
import app.callbacks.ActivityGoalMapper
import app.callbacks.ReachGoalData
import app.callbacks.ViewGoalAction
import app.callbacks.ViewGoalData
import app.factory.ActivityResumeAction
import app.factory.SessionFlow
import app.factory.SessionLogAction
import app.factory.SessionErrorHandler
import app.appinfo.WifiInfo
import app.logging.BrimevioLog
import info.WifiInfoCollector
import co.brimevio.plus.datalytics.messages.upstream.WifiInfoMessage
import app.core.ServiceDependencies

/**
 * One callback object for several callback interfaces; [kind] selects which behaviour
 * is run and [target] holds the object that behaviour works on.
 */
class DispatchingCallback(val kind: Int, val target: Any?) : Function<Any, Any>, Predicate<Any>, OnFailureListener, MaybeOnSubscribe<Any>,
    Action, OnApplyWindowInsetsListener, ListenerSet.Event<Any>, Consumer<Any> {

    override fun accept(o: Any) {
        val exception = target as Exception
        (o as DrmSessionEventListener.EventDispatcher).drmSessionManagerError(exception)
    }

    /**
     * The behaviour is chosen by kind. Any kind not listed falls to the last branch and treats
     * target as a NotificationController. A target or argument of the wrong type fails with
     * ClassCastException.
     */
    @Throws(IOException::class)
    override fun apply(o: Any): Any {
        return when (kind) {
            0 -> {
                val extractor = target as FragmentInfoExtractor
                val fragment = o as Fragment
                val fragmentInfo = extractor.extractFragmentInfo(fragment)
                Pair(fragmentInfo, fragment)
            }
            1 -> {
                val tracker = target as ActivityGoalTracker
                val activity = o as Activity
                val activityName = activity.javaClass.simpleName
                val goals = Observable.fromIterable(tracker.goalStore.definedGoalsDataSet.keys)
                // Only activity goals whose activityName equals this activity's simple name pass
                // this filter, which uses kind 3.
                val activityGoals = ObservableFilter(goals, DispatchingCallback(3, activityName))
                // The cast of FunctionDispatcher 2: only activity goals pass the filter above.
                val mapped = ObservableMap(activityGoals, Function<ReachGoalData, ReachGoalData> { it as ActivityReachGoal })
                val completable = ObservableFlatMapCompletableCompletable(mapped, ActivityGoalCompletable(tracker, 0, activity), false)
                completable.doOnError(ActivityGoalMapper(0, activity)).onErrorComplete()
            }
            2 -> {
                val activity = target as Activity
                val viewGoalData = o as ViewGoalData
                io.reactivex.Maybe.fromCallable { findGoalView(activity, viewGoalData) }
            }
            5 -> {
                val viewGoalData = target as ViewGoalData
                val view = o as View
                CompletableFromAction(ViewGoalAction(viewGoalData, 0, view))
            }
            6 -> {
                val sessionFlow = target as SessionFlow
                val activity = o as Activity
                val activityName = activity.javaClass.simpleName
                val activities = sessionFlow.sessionActivities
                // The resumed activity must match the last activity in the session flow. An empty
                // flow and a name mismatch both produce an AnalyticsException-based completable
                // instead of ActivityResumeAction.
                val check: Completable = if (activities.isEmpty()) {
                    CompletableError(AnalyticsException("SessionFlow is empty", Pair("Activity Name", activityName)))
                } else if (activities.last().name != activityName) {
                    CompletableError(
                        AnalyticsException(
                            "Wrong value as last seen activity in sessionFlow",
                            Pair("Expected Last Seen Activity", activityName),
                            Pair("Last Activity In Session", activities.last().name)
                        )
                    )
                } else {
                    CompletableFromAction(ActivityResumeAction(sessionFlow))
                }
                check.doOnComplete(SessionLogAction(sessionFlow, 1)).doOnError(SessionErrorHandler(sessionFlow, 0)).onErrorComplete()
            }
            7 -> {
                val collector = target as WifiInfoCollector
                val location = o as Location
                val networkInfoHelper = collector.networkInfoHelper
                val context = networkInfoHelper.context
                // Before API 23 no location permission is checked. From 23 on, either coarse or
                // fine location is enough.
                val hasLocationPermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED ||
                        context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED
                } else {
                    true
                }
                // Scan results are read only when both the Wi-Fi state permission and a location
                // permission are held. Otherwise Observable.empty() is used instead.
                val wifiObservable: Observable<WifiInfo> =
                    if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") ==
                        PackageManager.PERMISSION_GRANTED && hasLocationPermission
                    ) {
                        // This single WifiInfo is handed to both the per-result mapper and the
                        // action that follows.
                        val wifiInfo = WifiInfo(0, "empty", "empty")
                        val scanResults: List<ScanResult>? = networkInfoHelper.wifiManager?.scanResults
                        // A null scan result list becomes an empty list.
                        val results = Observable.fromIterable(scanResults ?: emptyList())
                        val mapped = ObservableMap(results, Function<ScanResult, WifiInfo> { if (it.SSID == null || it.BSSID == null) wifiInfo else WifiInfo(it.level, it.SSID, it.BSSID) })
                        ObservableFilter(mapped, Predicate<WifiInfo> { it !== wifiInfo })
                    } else {
                        Observable.empty()
                    }
                ObservableMap(wifiObservable, Function<WifiInfo, WifiInfoMessage> {
                    WifiInfoMessage(listOf(mapOf("ssid" to it.ssid, "mac" to it.mac, "sig_level" to it.level)), location.latitude, location.longitude)
                })
            }
            8 -> (target as ServiceDependencies).parseIp(o as String)
            12 -> {
                val collector = target as LocationInfoCollector
                val location = o as Location
                // A location equal to the last one collected yields an empty map.
                if (location == collector.lastLocation) {
                    emptyMap<String, Any>()
                } else {
                    var map: Map<String, Any> = mapOf(
                        Pair("lat", location.latitude),
                        Pair("long", location.longitude)
                    )
                    // With wrapping on, the result nests one level, for example {"location":
                    // {"lat": 1.0, "long": 2.0}}.
                    if (collector.wrapInLocationKey) {
                        map = mapOf(Pair("location", map))
                    }
                    map
                }
            }
            14 -> {
                val sender = target as UpstreamSender
                val parcel = o as HttpParcel
                // An empty parcel is never sent. It completes at once with true, so callers still
                // see a result.
                if (parcel.messages.isEmpty()) {
                    BrimevioLog.logger.warn("Messaging", "Attempting to send empty HTTP parcel, ignoring parcel")
                    Single.just(true)
                } else {
                    val request = Single.just(sender.availableCourier())
                    SingleFlatMap(request, ParcelSendFunction(sender, parcel))
                }
            }
            15 -> {
                val notificationBuilder = target as NotificationBuilder
                val builder = o as NotificationCompat.Builder
                // ObservableConcatMap runs the steps one at a time in list order, so this order is
                // the build order. SMALL_ICON is the only step given a fallback, and DIALOG_ICON
                // is the only one that does not take the builder.
                val steps = listOf(
                    NotificationBuildStep(
                        NotificationStep.ACTION_INTENT, null,
                        NotificationBuildSteps.ActionIntent(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.DISMISS_INTENT, null,
                        NotificationBuildSteps.DismissIntent(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.BACKGROUND_IMAGE, null,
                        NotificationBuildSteps.BackgroundImage(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.CONTENT, null,
                        NotificationBuildSteps.Content(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.BIG_CONTENT, null,
                        NotificationBuildSteps.BigContent(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.IMAGE, null,
                        NotificationBuildSteps.Image(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.SMALL_ICON,
                        NotificationBuildSteps.SmallIconFallback(notificationBuilder, builder),
                        NotificationBuildSteps.SmallIcon(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.ICON, null,
                        NotificationBuildSteps.Icon(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.DIALOG_ICON, null,
                        NotificationBuildSteps.DialogIcon(notificationBuilder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.BUTTONS, null,
                        NotificationBuildSteps.Buttons(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.TICKER, null,
                        NotificationBuildSteps.Ticker(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.AUTO_CANCEL, null,
                        NotificationBuildSteps.AutoCancel(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.ON_GOING, null,
                        NotificationBuildSteps.OnGoing(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.CHANNEL_ID, null,
                        NotificationBuildSteps.ChannelId(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.LED, null,
                        NotificationBuildSteps.Led(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.SOUND, null,
                        NotificationBuildSteps.Sound(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.BADGE, null,
                        NotificationBuildSteps.Badge(notificationBuilder, builder)
                    ),
                    NotificationBuildStep(
                        NotificationStep.PRIORITY, null,
                        NotificationBuildSteps.Priority(notificationBuilder, builder)
                    )
                )
                val stepSource = Observable.fromIterable(steps)
                // Each step runs through runStep; its error, or the builder's creationTrace when it
                // succeeded, is the step's one result.
                val stepMapper = CallbackDispatcher(10, notificationBuilder) as Function<NotificationBuildStep, Observable<Exception>>
                ObjectHelper.verifyPositive(2, "prefetch")
                // A scalar source is mapped directly instead of going through concatMap
                val stepResults: Observable<Exception> = if (stepSource is ScalarCallable<*>) {
                    val value = stepSource.call()
                    // A scalar source with a null value produces Observable.empty(), and the step mapper is
                    // not run.
                    if (value == null) {
                        Observable.empty()
                    } else {
                        ObservableScalarXMap.scalarXMap(value as NotificationBuildStep, stepMapper)
                    }
                } else {
                    ObservableConcatMap(stepSource, stepMapper, 2, ErrorMode.IMMEDIATE)
                }
                // Only the errors are kept: every result but the builder's creationTrace.
                val results = ObservableFilter(stepResults, Predicate<Exception> { it != notificationBuilder.creationTrace }).toList()
                SingleFlatMap(results, Function<List<Exception>, Single<NotificationCompat.Builder>> { errors ->
                    if (errors.isEmpty()) Single.just(builder) else Single.error(NotificationBuilder.buildException(errors))
                })
            }
            else -> {
                val controller = target as NotificationController
                val url = o as String
                // The URL work runs inside the callable (a download through the controller's downloader), and
                // Observable.empty() is supplied as the fallback on error.
                Observable.fromCallable { controller.downloader.download(url) }.onErrorResumeNext(Observable.empty())
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val handler = target as KeyboardInsetsHandler
        var insetTypeMask = 0
        // The configured inset types are ORed into one mask. An empty list gives mask 0.
        for (insetType in handler.insetTypes) {
            insetTypeMask = insetTypeMask or insetType
        }
        val currentInsets = insets.getInsets(insetTypeMask)
        val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        val systemBarsBottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
        val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
        val keyboardState = handler.keyboardState
        // A value that was never set reads as null, the same as having no state.
        val currentState = keyboardState.value
        if (!(currentState != null && imeVisible == currentState.isVisible)) {
            if (imeVisible) {
                // abs keeps the height non-negative whichever value is larger, for example
                // imeBottom 900 and systemBarsBottom 48 give 852.
                val height = abs(imeBottom - systemBarsBottom)
                keyboardState.setValue(KeyboardInsetsHandler.KeyboardState(height, true))
            } else {
                keyboardState.setValue(KeyboardInsetsHandler.KeyboardState(0, false))
            }
        }
        val contentView = handler.view
        // Margins are applied only when the view's layout params support margins. Otherwise the
        // insets leave the layout unchanged.
        if (contentView.layoutParams is ViewGroup.MarginLayoutParams) {
            (contentView.layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                currentInsets.left, currentInsets.top, currentInsets.right, currentInsets.bottom
            )
            contentView.requestLayout()
        }
        return WindowInsetsCompat.CONSUMED
    }

    override fun invoke(listener: Any) {
        // Kind 21 forwards metadata. Every other kind treats target as VideoSize and forwards it
        // through onVideoSizeChanged.
        when (kind) {
            21 -> {
                val metadata = target as Metadata
                (listener as Player.Listener).onMetadata(metadata)
            }
            else -> {
                val videoSize = target as VideoSize
                (listener as Player.Listener).onVideoSizeChanged(videoSize)
            }
        }
    }

    /**
     * Wraps the failure so the emitter receives a GeofenceException with the original exception as
     * its cause.
     */
    override fun onFailure(exception: Exception) {
        val emitter = target as SingleEmitter<*>
        emitter.onError(GeofenceException("Removing geofence failed", exception))
    }

    @Suppress("UNCHECKED_CAST")
    override fun subscribe(emitter: MaybeEmitter<Any>) {
        val updater = target as FusedLocationUpdater
        // The last location is read from the updater's location client: success and failure are
        // routed to the emitter by LastLocationSource.
        LastLocationSource(updater).subscribe(emitter as MaybeEmitter<Location>)
    }

    /**
     * Kind 17 only logs the unsubscribed tags. Every other kind runs target as a no-argument
     * function.
     */
    override fun run() {
        when (kind) {
            17 -> {
                val tags = target as List<*>
                BrimevioLog.logger.info("Tag", "Successfully Unsubscribed from tags $tags")
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val function = target as () -> Unit
                function.invoke()
            }
        }
    }

    override fun test(o: Any): Boolean {
        return when (kind) {
            3 -> {
                val activityName = target as String
                val goal = o as ReachGoalData
                goal is ActivityReachGoal && goal.fragmentInfo == null && goal.activityName == activityName
            }
            4 -> {
                val sessionFragmentInfo = target as SessionFragmentInfo
                val goal = o as ReachGoalData
                var matches = false
                if (goal is ActivityReachGoal && goal.fragmentInfo != null && goal.activityName == sessionFragmentInfo.activityName) {
                    val goalFragmentInfo = goal.fragmentInfo
                    val nameMatches = goalFragmentInfo.name == sessionFragmentInfo.fragmentName ||
                        goalFragmentInfo.alternativeName == sessionFragmentInfo.fragmentName
                    if (nameMatches && goalFragmentInfo.containerId == sessionFragmentInfo.fragmentId) {
                        matches = true
                    }
                }
                matches
            }
            10 -> {
                val remoteMessage = target as RemoteMessage
                val failure = o as FcmFailure
                // Matches a failure to this message by comparing messageId with the message's messageId.
                failure.messageId == remoteMessage.messageId
            }
            else -> {
                val messageParser = target as MessageTypeAdapter<*>
                val message = o as RawDownstreamMessage
                // Keeps only raw messages whose type equals the adapter's type.
                message.type == messageParser.type
            }
        }
    }
}
