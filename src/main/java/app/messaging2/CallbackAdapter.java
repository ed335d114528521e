/*
 * Lets one class stand in for several RxJava callbacks. The constructor fixes an integer kind and
 * a target, and accept casts both the target and the emitted value according to that kind before
 * acting. Kinds 0 to 5 cover fragment error logging, goal replacement, geofence results, init
 * error forwarding, message relabeling and attribute merging, and any other kind logs a tag
 * subscription failure. apply does not branch on kind: it always treats the target as a PostOffice
 * and only passes kind on to the ParcelCollector it builds.
 */
package app.messaging2;

import co.brimevio.plus.analytics.AnalyticsException;
import co.brimevio.plus.analytics.SessionFragmentInfo;
import co.brimevio.plus.datalytics.geofence.GeofenceManager;
import co.brimevio.plus.internal.BrimevioInitializer;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.UpstreamMessageState;
import co.brimevio.plus.utils.log.Plogger;

import app.callbacks.FragmentFilter;
import app.callbacks.Goal;
import app.callbacks.ReachGoalData;
import goals.SharedCallback;
import app.callbacks.ViewGoalData;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.SpreadBuilder;

import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;

import app.logging.BrimevioLog;

public final class CallbackAdapter implements Function, Consumer {
    /**
     * Its type depends on kind: in accept it is a collector, state, manager, filter, fragment
     * info, string or tag map, and in apply it is always a PostOffice. A mismatch fails with a
     * ClassCastException at the cast.
     */
    public final Object target;
    // Selects which of the callbacks this instance performs.
    public final int kind;

    /**
     * Both values stay fixed for the instance's life, so one adapter always performs the same
     * callback on the same target.
     */
    public CallbackAdapter(final int kind, final Object target) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Each branch casts the emitted value to the type its kind expects, so the caller must pair
     * kind, target and emitted value consistently.
     */
    @Override
    public void accept(final Object o) throws Exception {
        switch (this.kind) {
            case 5: {
                final AttributeCollector collector = (AttributeCollector)this.target;
                final Map map = (Map)o;
                Intrinsics.checkNotNullParameter(collector, "this$0");
                final Map attributes = collector.attributes;
                // With no attribute map the emitted map is dropped: break leaves the switch and
                // nothing else runs.
                if (attributes != null) {
                    Intrinsics.checkNotNullExpressionValue(map, "it");
                    attributes.putAll(map);
                    return;
                }
                break;
            }
            case 4: {
                final UpstreamMessageState.Changed newState = (UpstreamMessageState.Changed)this.target;
                final UpstreamMessageRecord message = (UpstreamMessageRecord)o;

                String label;
                String name;
                Intrinsics.checkNotNullParameter(newState, "$newState");
                // Only a labeled current or pending state is replaced with newState; any other
                // state is left as it is.
                if (message.getCurrentState() instanceof UpstreamMessageState.Labeled) {
                    message.setState(newState, true);
                }
                if (message.getPendingState() instanceof UpstreamMessageState.Labeled) {
                    message.setPendingState(newState, true);
                }
                // The label is read after the replacement above, so it comes from whatever state
                // setState left in place. If that state isn't Labeled, or its label is null, the
                // count goes under "unknown".
                if (message.getCurrentState() instanceof UpstreamMessageState.Labeled) {
                    label = ((UpstreamMessageState.Labeled)message.getCurrentState()).getLabel();
                }
                else {
                    label = null;
                }
                if (label == null) {
                    name = "unknown";
                }
                else {
                    name = label;
                }
                message.incrementTagCount(name);
                return;
            }
            case 3: {
                // Hands the target string and the emitted error together to the initializer's
                // error handler.
                BrimevioInitializer.handleInitError((String)this.target, (Throwable)o);
                return;
            }
            case 2: {
                final GeofenceManager geofenceManager = (GeofenceManager)this.target;
                final List list = (List)o;

                Intrinsics.checkNotNullParameter(geofenceManager, "this$0");
                // The emitted list holds the failures. With several, the count is logged but only
                // the first error is attached. With none, success is logged with the manager's
                // current count, e.g. an empty list and 3 registered geofences gives
                // "Re-registering 3 geofences successful".
                if (list.size() > 1) {
                    BrimevioLog.logger.warnWithThrowable("Datalytics", "Geofence", "Failed to reregister " + list.size() + " geofences", (Throwable)list.get(0));
                    return;
                }
                if (list.size() == 1) {
                    BrimevioLog.logger.warnWithThrowable("Datalytics", "Geofence", "Failed to reregister geofence", (Throwable)list.get(0));
                    return;
                }
                BrimevioLog.logger.infoWithTags("Datalytics", "Geofence", "Re-registering " + geofenceManager.getGeofences().size() + " geofences successful");
                return;
            }
            case 1: {
                final FragmentFilter fragmentFilter = (FragmentFilter)this.target;
                final Goal goal = (Goal)o;
                Intrinsics.checkNotNullParameter(fragmentFilter, "this$0");
                // Collects every listed goal with the incoming goal's name, so that the old entry
                // can be replaced.
                final ArrayList matchingGoals = new ArrayList();
                final List goals = fragmentFilter.goals;
                final Iterator iterator = goals.iterator();
                Object next;
                while (iterator.hasNext()) {
                    next = iterator.next();
                    if (Intrinsics.areEqual(goal.getName(), ((Goal)next).getName())) {
                        matchingGoals.add(next);
                    }
                }
                // Only the first same-named goal is removed from the list, and only the first
                // matching key from the reach-goal map, but every matching view-goal key is
                // removed. Which reach-goal key comes first follows ConcurrentHashMap iteration
                // order, which is not fixed.
                if (!matchingGoals.isEmpty()) {
                    goals.remove(matchingGoals.get(0));
                    final ConcurrentHashMap<ReachGoalData, Boolean> definedGoals = fragmentFilter.definedGoalsDataSet;
                    final Set<ReachGoalData> goalKeys = ((AbstractMap)definedGoals).keySet();
                    Intrinsics.checkNotNullExpressionValue(goalKeys, "definedGoalsDataSet.keys");
                    final ArrayList matchingGoalData = new ArrayList();
                    for (final ReachGoalData reachGoalData : goalKeys) {
                        if (Intrinsics.areEqual(reachGoalData.getGoalName(), ((Goal)matchingGoals.get(0)).getName())) {
                            matchingGoalData.add(reachGoalData);
                        }
                    }
                    if (!matchingGoalData.isEmpty()) {
                        definedGoals.remove(matchingGoalData.get(0));
                    }
                    final ConcurrentHashMap<ViewGoalData, Boolean> definedViewGoals = fragmentFilter.definedViewGoalsDataSet;
                    final Set<ViewGoalData> viewGoalKeys = ((AbstractMap)definedViewGoals).keySet();
                    Intrinsics.checkNotNullExpressionValue(viewGoalKeys, "definedViewGoalsDataSet.keys");
                    final ArrayList matchingViewGoals = new ArrayList();
                    final Iterator viewGoalIterator = viewGoalKeys.iterator();
                    while (viewGoalIterator.hasNext()) {
                        next = viewGoalIterator.next();
                        if (Intrinsics.areEqual(((ViewGoalData)next).goalName, ((Goal)matchingGoals.get(0)).getName())) {
                            matchingViewGoals.add(next);
                        }
                    }
                    // Keys are removed in a second loop, after the scan over the key set has
                    // finished.
                    final Iterator removeIterator = matchingViewGoals.iterator();
                    while (removeIterator.hasNext()) {
                        definedViewGoals.remove(removeIterator.next());
                    }
                }
                // The incoming goal is appended whether or not an older one was found, so it ends
                // up last: goals [A, B] with incoming A' become [B, A'].
                Intrinsics.checkNotNullExpressionValue(goal, "goal");
                goals.add(goal);
                return;
            }
            case 0: {
                final SessionFragmentInfo sessionFragmentInfo = (SessionFragmentInfo)this.target;
                final Throwable error = (Throwable)o;
                Intrinsics.checkNotNullParameter(sessionFragmentInfo, "$sessionFragmentInfo");
                final Plogger logger = BrimevioLog.logger;
                final String tag = "Goal";
                // A capacity of 4 covers the three fixed fragment pairs plus one spread of extra
                // pairs.
                final SpreadBuilder spread = new SpreadBuilder(4);
                spread.add(new Pair("Fragment Name", sessionFragmentInfo.fragmentName));
                spread.add(new Pair("Fragment Id", sessionFragmentInfo.fragmentId));
                spread.add(new Pair("Activity Name", sessionFragmentInfo.activityName));
                AnalyticsException analyticsException;
                // Only an AnalyticsException adds its own pairs. One carrying two pairs yields
                // five pairs in the log entry, and any other error yields three.
                if (error instanceof AnalyticsException) {
                    analyticsException = (AnalyticsException)error;
                }
                else {
                    analyticsException = null;
                }
                Object details;
                if (analyticsException != null) {
                    details = analyticsException.pairs;
                }
                else {
                    details = null;
                }
                // With no extra pairs an empty array is spread, so the log still gets exactly the
                // three fragment pairs.
                spread.addSpread(details == null ? new Pair[0] : details);
                logger.error(tag, "Error updating fragment viewGoals and goal buttons on start of a fragment", error, (Pair[])spread.toArray(new Pair[spread.size()]));
                return;
            }
            // Any kind outside 0 to 5 lands here and treats the target as the tag map whose
            // subscription failed.
            default: {
                final Map tags = (Map)this.target;
                final Throwable error = (Throwable)o;
                Intrinsics.checkNotNullParameter(tags, "$tags");
                BrimevioLog.logger.error("Tag", "Subscribing to tags failed", error, new Pair("Tags", tags));
            }
        }
    }
    
    /**
     * Turns an outbound parcel into a Single of the collection result. Both branches then map that
     * result through SharedCallback together with the parcel and the courier dependencies.
     */
    @Override
    public Object apply(Object parcel) {
        final PostOffice postOffice = (PostOffice)this.target;
        final HttpParcel outboundParcel = (HttpParcel)parcel;
        Intrinsics.checkNotNullParameter(postOffice, "this$0");
        Intrinsics.checkNotNullParameter(outboundParcel, "it");
        final CourierDependencies courierDependencies = postOffice.courierDependencies;
        // The courier is chosen when apply runs, not when the returned Single is subscribed.
        final Courier courier = courierDependencies.getCourierLounge().selectCourier();
        final Single collection;
        // With no courier the Single still emits, as an empty map, so the mapping step below runs
        // instead of the pipeline failing.
        if (courier == null) {
            BrimevioLog.logger.info("Messaging", "Can not collect parcel while no couriers available");
            collection = Single.just(MapsKt.emptyMap());
        }
        else {
            // SingleFromCallable defers the ParcelCollector's work until subscription, and this
            // adapter's kind goes along to it.
            collection = new SingleFromCallable(new ParcelCollector(courier, outboundParcel, courierDependencies, this.kind));
        }
        return new SingleMap(collection, new SharedCallback(outboundParcel, 5, courierDependencies));
    }
}
