package app.dispatch3

import app.dispatch.FcmFailure
import android.app.Activity
import android.content.pm.PackageManager
import android.location.Location
import android.net.wifi.ScanResult
import android.os.Build
import android.view.Display
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import co.brimevio.plus.analytics.AnalyticsException
import co.brimevio.plus.analytics.FragmentInfoExtractor
import co.brimevio.plus.analytics.SessionFragmentInfo
import co.brimevio.plus.fcm.geofence.GeofenceException
import co.brimevio.plus.fcm.utils.FusedLocationUpdater
import co.brimevio.plus.messaging.UpstreamSender
import co.brimevio.plus.notification.NotificationBuildSteps
import co.brimevio.plus.notification.NotificationStep
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.n_2
import com.google.android.exoplayer2.w
import com.google.firebase.messaging.RemoteMessage
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.a0_2
import g5.KeyboardInsetsHandler
import app.deviceinfo.LocationInfoCollector
import app.messaging2.HttpParcel
import app.messaging2.MessageTypeAdapter
import app.messaging2.RawDownstreamMessage
import io.reactivex.internal.operators.observable.ObservableConcatMap
import io.reactivex.internal.operators.observable.ObservableFlatMapCompletableCompletable
import io.reactivex.internal.operators.observable.ObservableScalarXMap
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.util.ErrorMode
import app.notification.NotificationBuildStep
import app.notification.NotificationBuilder
import app.notification.NotificationController
import java.io.IOException
import app.dispatch2.FunctionDispatcher
import app.dispatch2.IndexedAction
import app.dispatch2.UrlCallable
import kotlin.math.abs
import l0.o0_2
import l0.r_2
import lb.findGoalView
import app.callbacks.ActivityGoalTracker
import app.callbacks.ActivityReachGoal
import app.callbacks.CallbackDispatcher
import app.callbacks.FragmentReachGoal
import app.callbacks.IndexedCallback
import app.callbacks.MultiCallback
import app.callbacks.PairCallback
import app.callbacks.ReachGoalData
import app.callbacks.TaggedCallback
import app.callbacks.TaggedOperation
import app.callbacks.ViewGoalAction
import app.callbacks.ViewGoalData
import app.factory.ActivityResumeAction
import app.factory.SessionFlow
import app.factory.SessionFlowAction
import app.appinfo.WifiInfo
import t3.Logger
import app.info.WifiInfoCollector
import app.core.ServiceDependencies as PublicIpApi

/**
 * One callback object for several callback interfaces; [kind] selects which behaviour
 * is run and [target] holds the object that behaviour works on.
 */
class DispatchingCallback(val kind: Int, val target: Any?) : zd.e_2<Any, Any>, zd.f_2<Any>, ea.d_2, wd.k_2,
    zd.a_2, r_2, t8.m.a_2<Any>, t8.f_2<Any>, MediaCodecUtil.e_2<Any>, u8.j_2.b_2.a_2 {

    override fun a(o: Any): Int {
        val format = target as n_2
        val codecInfo = o as com.google.android.exoplayer2.mediacodec.d_2
        val mimeType = format.w
        val codecMimeType = codecInfo.b
        // Returns 1 when the codec fits the format and 0 when it does not. To fit, the codec's
        // MIME type must equal the format's own or the alternative from MediaCodecUtil.b, and
        // c(format, false) must also accept the format.
        return if ((codecMimeType == mimeType || codecMimeType == MediaCodecUtil.b(format)) &&
            codecInfo.c(format, false)
        ) 1 else 0
    }

    override fun accept(o: Any) {
        val exception = target as Exception
        (o as com.google.android.exoplayer2.drm.b_2.a_2).e(exception)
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
                val goalStore = tracker.goalStore
                val goals = wd.m.g(goalStore.activityGoals.keys)
                // Only activity goals whose activityName equals this activity's simple name pass
                // this filter, which uses kind 3.
                val activityGoals = he.o_2(goals, DispatchingCallback(3, activityName))
                val mapped = he.t_2(activityGoals, FunctionDispatcher(2))
                val completable = ObservableFlatMapCompletableCompletable(mapped, MultiCallback(tracker, 0, activity))
                val peeked = ee.h_2(completable, be.a_2.d, IndexedAction(0, activity), be.a_2.c)
                ee.g_2(peeked)
            }
            2 -> {
                val activity = target as Activity
                val viewGoalData = o as ViewGoalData
                findGoalView(activity, viewGoalData)
            }
            5 -> {
                val viewGoalData = target as ViewGoalData
                val view = o as View
                ee.d_2(ViewGoalAction(viewGoalData, 0, view))
            }
            6 -> {
                val sessionFlow = target as SessionFlow
                val activity = o as Activity
                val activityName = activity.javaClass.simpleName
                val activities = sessionFlow.sessionActivities
                // The resumed activity must match the last activity in the session flow. An empty
                // flow and a name mismatch both produce an AnalyticsException-based completable
                // instead of ActivityResumeAction.
                val check: wd.a_2 = if (activities.isEmpty()) {
                    ee.c(AnalyticsException("SessionFlow is empty", Pair("Activity Name", activityName)))
                } else if (activities.last().name != activityName) {
                    ee.c(
                        AnalyticsException(
                            "Wrong value as last seen activity in sessionFlow",
                            Pair("Expected Last Seen Activity", activityName),
                            Pair("Last Activity In Session", activities.last().name)
                        )
                    )
                } else {
                    ee.d_2(ActivityResumeAction(0, sessionFlow))
                }
                val completed = ee.h_2(check, be.a_2.d, be.a_2.d, SessionFlowAction(sessionFlow))
                val handled = ee.h_2(completed, be.a_2.d, TaggedOperation(1, sessionFlow), be.a_2.c)
                ee.g_2(handled)
            }
            7 -> {
                val collector = target as WifiInfoCollector
                val location = o as Location
                val networkInfoHelper = collector.networkInfoHelper
                val context = networkInfoHelper.context
                // Before API 23 no location permission is checked. From 23 on, either coarse or
                // fine location is enough.
                val hasLocationPermission = if (Build.VERSION.SDK_INT >= 23) {
                    context.checkCallingOrSelfPermission("android.permission.ACCESS_COARSE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED ||
                        context.checkCallingOrSelfPermission("android.permission.ACCESS_FINE_LOCATION") ==
                        PackageManager.PERMISSION_GRANTED
                } else {
                    true
                }
                // Scan results are read only when both the Wi-Fi state permission and a location
                // permission are held. Otherwise he.n_2.a is used instead.
                val wifiObservable: wd.m<*> =
                    if (context.checkCallingOrSelfPermission("android.permission.ACCESS_WIFI_STATE") ==
                        PackageManager.PERMISSION_GRANTED && hasLocationPermission
                    ) {
                        // This single WifiInfo is handed to both the per-result mapper and the
                        // action that follows.
                        val wifiInfo = WifiInfo(0, "empty", "empty")
                        val scanResults: List<ScanResult>? = networkInfoHelper.wifiManager?.scanResults
                        // A null scan result list becomes an empty list.
                        val results = wd.m.g(scanResults ?: emptyList())
                        val mapped = he.t_2(results, TaggedCallback(networkInfoHelper, 9, wifiInfo))
                        he.o_2(mapped, IndexedAction(11, wifiInfo))
                    } else {
                        he.n_2.a
                    }
                he.t_2(wifiObservable, TaggedCallback(location, 1, collector))
            }
            8 -> (target as PublicIpApi).parseIp(o as String)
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
                    Logger.warn("Messaging", "Attempting to send empty HTTP parcel, ignoring parcel")
                    wd.s_2.e(true)
                } else {
                    val request = sender.sendParcel(parcel, sender.endpoint)
                    io.reactivex.internal.operators.single.a_2(request, MultiCallback(sender, 4, parcel))
                }
            }
            15 -> {
                val notificationBuilder = target as NotificationBuilder
                val builder = o as z.q_2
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
                val stepSource = wd.m.g(steps)
                val stepMapper = IndexedCallback(10, notificationBuilder)
                be.b_2.c("prefetch", 2)
                // A scalar source is mapped directly instead of going through concatMap
                val stepResults: wd.m<*> = if ((stepSource as Any) is ce.e_2<*>) {
                    val value = (stepSource as ce.e_2<*>).call()
                    // A scalar source with a null value produces he.n_2.a, and the step mapper is
                    // not run.
                    if (value == null) {
                        he.n_2.a
                    } else {
                        ObservableScalarXMap.a_2(stepMapper, value)
                    }
                } else {
                    ObservableConcatMap(stepSource, stepMapper, ErrorMode.IMMEDIATE)
                }
                val results = he.o_2(stepResults, CallbackDispatcher(7, notificationBuilder)).n()
                SingleFlatMap(results, PairCallback(builder, 5, notificationBuilder))
            }
            else -> {
                val controller = target as NotificationController
                val url = o as String
                // The URL work runs inside UrlCallable, and he.n_2.a is supplied as the fallback
                // passed to j.
                he.p_2(UrlCallable(controller, url)).j(he.n_2.a)
            }
        }
    }

    override fun b(view: View, insets: o0_2): o0_2 {
        val handler = target as KeyboardInsetsHandler
        var insetTypeMask = 0
        // The configured inset types are ORed into one mask. An empty list gives mask 0.
        for (insetType in handler.insetTypes) {
            insetTypeMask = insetTypeMask or insetType
        }
        val currentInsets = insets.a(insetTypeMask)
        val imeBottom = insets.a(8).d
        val systemBarsBottom = insets.a(7).d
        val imeVisible = insets.a.o(8)
        val keyboardState = handler.keyboardState
        val currentValue = keyboardState.e
        // The LiveData sentinel for a value that was never set is treated the same as having no
        // state.
        val currentState = (if (currentValue === LiveData.k_3) null else currentValue)
            as KeyboardInsetsHandler.KeyboardState?
        if (!(currentState != null && imeVisible == currentState.isVisible)) {
            if (imeVisible) {
                // abs keeps the height non-negative whichever value is larger, for example
                // imeBottom 900 and systemBarsBottom 48 give 852.
                val height = abs(imeBottom - systemBarsBottom)
                keyboardState.j(KeyboardInsetsHandler.KeyboardState(height, true))
            } else {
                keyboardState.j(KeyboardInsetsHandler.KeyboardState(0, false))
            }
        }
        val contentView = handler.view
        // Margins are applied only when the view's layout params support margins. Otherwise the
        // insets leave the layout unchanged.
        if (contentView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = contentView.layoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(
                currentInsets.a, currentInsets.b, currentInsets.c, currentInsets.d
            )
            contentView.requestLayout()
        }
        return o0_2.b
    }

    override fun c(listener: Any) {
        // Kind 21 forwards metadata. Every other kind treats target as u8.p_2 and forwards it
        // through c.
        when (kind) {
            21 -> {
                val metadata = target as Metadata
                (listener as w.c).l(metadata)
            }
            else -> {
                val videoSize = target as u8.p_2
                (listener as w.c).c(videoSize)
            }
        }
    }

    /**
     * Wraps the failure so the emitter receives a GeofenceException with the original exception as
     * its cause.
     */
    override fun d(exception: Exception) {
        val emitter = target as wd.t_2
        emitter.c(GeofenceException("Removing geofence failed", exception))
    }

    override fun e(display: Display?) {
        val releaseHelper = target as u8.j_2
        if (display != null) {
            // The period is in nanoseconds. A 60 Hz display gives 1E09 / 60 = 16,666,666, and l
            // becomes 80% of that, 13,333,333.
            releaseHelper.k = (1E09 / display.refreshRate).toLong()
            releaseHelper.l = releaseHelper.k * 80L / 100L
        } else {
            t8.n_2.f("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both fields get the same sentinel, Long.MIN_VALUE + 1, rather
            // than a derived period.
            releaseHelper.k = -9223372036854775807L
            releaseHelper.l = -9223372036854775807L
        }
    }

    override fun h(emitter: wd.i_2) {
        val updater = target as FusedLocationUpdater
        val locationClient = updater.locationClient
        val callBuilder = e9.o_2.a_2<Any, Any>()
        callBuilder.a = a4.b_2(2, locationClient)
        callBuilder.d = 2414
        // Success is routed to the emitter through IndexedAction(6), and failure through
        // IndexedCallback(7).
        val task = locationClient.b(0, callBuilder.a())
        task.e(ea.i_2.a, IndexedAction(6, emitter))
        task.p(IndexedCallback(7, emitter))
    }

    /**
     * Kind 17 only logs the unsubscribed tags. Every other kind runs target as a no-argument
     * function.
     */
    override fun run() {
        when (kind) {
            17 -> {
                val tags = target as List<*>
                Logger.info("Tag", "Successfully Unsubscribed from tags $tags")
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
                goal is ActivityReachGoal && goal.activityName == activityName
            }
            4 -> {
                val sessionFragmentInfo = target as SessionFragmentInfo
                val goal = o as ReachGoalData
                var matches = false
                if (goal is FragmentReachGoal && goal.activityName == sessionFragmentInfo.activityName) {
                    val goalFragmentInfo = goal.goalFragmentInfo
                    val nameMatches = goalFragmentInfo.actualName == sessionFragmentInfo.fragmentName ||
                        goalFragmentInfo.obfuscatedName == sessionFragmentInfo.fragmentName
                    if (nameMatches && goalFragmentInfo.fragmentId == sessionFragmentInfo.fragmentId) {
                        matches = true
                    }
                }
                matches
            }
            10 -> {
                val remoteMessage = target as RemoteMessage
                val failure = o as FcmFailure
                // Matches a failure to this message by comparing messageId with the message's t().
                failure.messageId == remoteMessage.t()
            }
            else -> {
                val messageParser = target as MessageTypeAdapter
                val message = o as RawDownstreamMessage
                // Keeps only raw messages whose messageType equals the adapter's messageType.
                message.messageType == messageParser.messageType
            }
        }
    }
}
