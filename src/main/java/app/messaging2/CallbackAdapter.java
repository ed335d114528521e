package app.messaging2;

import android.view.View;
import android.view.ViewParent;

import co.brimevio.plus.analytics.AnalyticsException;
import co.brimevio.plus.analytics.SessionFragmentInfo;
import app.messaging2.GeofenceManager;
import co.brimevio.plus.internal.BrimevioInitializer;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.UpstreamMessageState;
import co.brimevio.plus.utils.log.BrimevioLogger;

import com.google.android.material.sidesheet.SideSheetBehavior;

import app.callbacks.FragmentFilter;
import goals.Goal;
import app.callbacks.ReachGoalData;
import goals.SharedCallback;
import app.callbacks.ViewGoalData;
import app.appinfo.MutableItemList;

import java.lang.ref.Reference;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Pair;

import m0.k_2;

import logging.PusheLog;

/**
 * Each instance serves one role, fixed by kind, and target must be of the type that role casts it
 * to. A mismatched target only fails with a ClassCastException when the callback runs.
 */
public final class CallbackAdapter implements zd.e_2, t8.m.a_2, k_2, zd.d_2 {
    public final Object target;
    // Selects which of the callbacks this instance performs.
    public final int kind;

    /**
     * Nothing is checked here, so a wrong kind and target pair is not caught at construction.
     */
    public CallbackAdapter(final int kind, final Object target) {
        this.target = target;
        this.kind = kind;
    }

    /**
     * Here kind is the requested sheet state. The method returns true for every state it accepts
     * and throws for states 1 and 2.
     */
    @Override
    public boolean a(final View view) {
        final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)this.target;
        sideSheetBehavior.getClass();
        final int kind = this.kind;
        // States 1 and 2 (dragging and settling) are refused because only the behavior itself may
        // enter them. They fall through to the exception below.
        if (kind != 1 && kind != 2) {
            final Reference viewRef = sideSheetBehavior.o;
            if (viewRef != null && viewRef.get() != null) {
                final View sheetView = (View)sideSheetBehavior.o.get();
                final fb.d_2 settleTask = new fb.d_2(sideSheetBehavior, kind);
                final ViewParent parent = sheetView.getParent();
                int post;
                // A posted task waits on the view's message queue, so a pending layout finishes
                // before the settle runs. Otherwise the task runs at once on the calling thread.
                if (parent != null && parent.isLayoutRequested() && l0.b0_2.g_2.b(sheetView)) {
                    post = 1;
                }
                else {
                    post = 0;
                }
                if (post != 0) {
                    sheetView.post((Runnable)settleTask);
                }
                else {
                    ((Runnable)settleTask).run();
                }
            }
            else {
                // With no live sheet view there is nothing to settle, so the state goes straight
                // to s.
                sideSheetBehavior.s(kind);
            }
            return true;
        }
        String stateName;
        if (kind == 1) {
            stateName = "DRAGGING";
        }
        else {
            stateName = "SETTLING";
        }
        throw new IllegalArgumentException(androidx.activity.f_2.d(new StringBuilder("STATE_"), stateName, " should not be set externally."));
    }
    
    @Override
    public void accept(final Object o) throws Throwable {
        // Kinds 0 to 5 have their own branches; any other kind is taken as the tag-subscription
        // error handler.
        switch (this.kind) {
            case 5: {
                final AttributeCollector collector = (AttributeCollector)this.target;
                final Map map = (Map)o;
                uf.f_2.f(collector, "this$0");
                final Map attributes = collector.attributes;
                // When the collector has no attribute map yet, the incoming map is dropped rather
                // than kept.
                if (attributes != null) {
                    uf.f_2.e(map, "it");
                    attributes.putAll((Map<?, ?>)map);
                    return;
                }
                break;
            }
            case 4: {
                final UpstreamMessageState.Changed newState = (UpstreamMessageState.Changed)this.target;
                final StoredMessage message = (StoredMessage)o;

                String label;
                String name;
                uf.f_2.f(newState, "$newState");
                // Only states that are Labeled are replaced; other states stay as they were.
                if (message.primaryState instanceof UpstreamMessageState.Labeled) {
                    message.setPrimaryState(newState, true);
                }
                if (message.secondaryState instanceof UpstreamMessageState.Labeled) {
                    message.setSecondaryState(newState, true);
                }
                // The label is read after the replacement, so it comes from the new primary state.
                // When that state is not Labeled or has no label, "unknown" is stored.
                if (message.primaryState instanceof UpstreamMessageState.Labeled) {
                    label = ((UpstreamMessageState.Labeled)message.primaryState).label;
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
                message.updateLabel(name);
                return;
            }
            case 3: {
                BrimevioInitializer.handleInitError((String)this.target, (Throwable)o);
                return;
            }
            case 2: {
                final GeofenceManager geofenceManager = (GeofenceManager)this.target;
                final List list = (List)o;

                final zf.g_2<Object>[] properties = GeofenceManager.delegatedProperties;
                uf.f_2.f(geofenceManager, "this$0");
                // The list holds the failures. Only the first error is attached to the log even
                // when there are several. An empty list is reported as full success, counting
                // every known geofence.
                if (list.size() > 1) {
                    PusheLog.logger.warn("Datalytics", "Geofence", "Failed to reregister " + list.size() + " geofences", (Throwable)list.get(0));
                    return;
                }
                if (list.size() == 1) {
                    PusheLog.logger.warn("Datalytics", "Geofence", "Failed to reregister geofence", (Throwable)list.get(0));
                    return;
                }
                PusheLog.logger.info("Datalytics", "Geofence", "Re-registering " + geofenceManager.geofences.size() + " geofences successful");
                return;
            }
            case 1: {
                final FragmentFilter fragmentFilter = (FragmentFilter)this.target;
                final Goal goal = (Goal)o;
                uf.f_2.f(fragmentFilter, "this$0");
                // This replaces a goal by name. Only the first goal with the same name is removed,
                // and with it only the first matching reach-goal entry. Every view-goal entry with
                // that name is removed.
                final ArrayList matchingGoals = new ArrayList();
                final MutableItemList goals = fragmentFilter.goals;
                final Iterator iterator = goals.iterator();
                Object next;
                while (iterator.hasNext()) {
                    next = iterator.next();
                    if (uf.f_2.a(goal.getName(), ((Goal)next).getName())) {
                        matchingGoals.add(next);
                    }
                }
                if (!matchingGoals.isEmpty()) {
                    goals.remove(matchingGoals.get(0));
                    final ConcurrentHashMap<ReachGoalData, Boolean> definedGoals = fragmentFilter.definedGoalsDataSet;
                    final Set<ReachGoalData> goalKeys = ((AbstractMap)definedGoals).keySet();
                    uf.f_2.e(goalKeys, "definedGoalsDataSet.keys");
                    final ArrayList matchingGoalData = new ArrayList();
                    for (final ReachGoalData reachGoalData : goalKeys) {
                        if (uf.f_2.a(reachGoalData.getGoalName(), ((Goal)matchingGoals.get(0)).getName())) {
                            matchingGoalData.add(reachGoalData);
                        }
                    }
                    definedGoals.remove(matchingGoalData.get(0));
                    final ConcurrentHashMap<ViewGoalData, Boolean> definedViewGoals = fragmentFilter.definedViewGoalsDataSet;
                    final Set<ViewGoalData> viewGoalKeys = ((AbstractMap)definedViewGoals).keySet();
                    uf.f_2.e(viewGoalKeys, "definedViewGoalsDataSet.keys");
                    final ArrayList matchingViewGoals = new ArrayList();
                    final Iterator viewGoalIterator = viewGoalKeys.iterator();
                    while (viewGoalIterator.hasNext()) {
                        next = viewGoalIterator.next();
                        if (uf.f_2.a(((ViewGoalData)next).goalName, ((Goal)matchingGoals.get(0)).getName())) {
                            matchingViewGoals.add(next);
                        }
                    }
                    // Matches are collected first and removed afterwards, so the key set is not
                    // changed while it is being scanned.
                    final Iterable iterable = matchingViewGoals;
                    final Iterator removeIterator = iterable.iterator();
                    while (removeIterator.hasNext()) {
                        definedViewGoals.remove(removeIterator.next());
                    }
                }
                // The new goal is added whether or not an older one was found.
                uf.f_2.e(goal, "goal");
                goals.add(goal);
                return;
            }
            case 0: {
                final SessionFragmentInfo sessionFragmentInfo = (SessionFragmentInfo)this.target;
                final Throwable error = (Throwable)o;
                uf.f_2.f(sessionFragmentInfo, "$sessionFragmentInfo");
                final BrimevioLogger logger = PusheLog.logger;
                final String tag = "Goal";
                // The log context always has the fragment name, id and activity name.
                final h4.c spread = new h4.c(4);
                spread.s(new Pair("Fragment Name", sessionFragmentInfo.fragmentName));
                spread.s(new Pair("Fragment Id", sessionFragmentInfo.fragmentId));
                spread.s(new Pair("Activity Name", sessionFragmentInfo.activityName));
                AnalyticsException analyticsException;
                // Only an AnalyticsException adds its details to the context; any other error adds
                // no extra pairs.
                if (error instanceof AnalyticsException) {
                    analyticsException = (AnalyticsException)error;
                }
                else {
                    analyticsException = null;
                }
                Object details;
                if (analyticsException != null) {
                    details = analyticsException.details;
                }
                else {
                    details = null;
                }
                spread.t(details == null ? new Pair[0] : details);
                logger.error(tag, "Error updating fragment viewGoals and goal buttons on start of a fragment", error, (Pair[])spread.x(new Pair[spread.w()]));
                return;
            }
            default: {
                final Map tags = (Map)this.target;
                final Throwable error = (Throwable)o;
                uf.f_2.f(tags, "$tags");
                PusheLog.logger.error("Tag", "Subscribing to tags failed", error, new Pair("Tags", tags));
            }
        }
    }
    
    /**
     * Here kind selects no branch; it is passed on to ParcelCollector.
     */
    @Override
    public Object apply(Object parcel) {
        final PostOffice postOffice = (PostOffice)this.target;
        final OutboundParcel outboundParcel = (OutboundParcel)parcel;
        uf.f_2.f(postOffice, "this$0");
        uf.f_2.f(outboundParcel, "it");
        final CourierDependencies courierDependencies = postOffice.courierDependencies;
        final Courier courier = courierDependencies.couriers.getCourier();
        final wd.s_2 collection;
        // With no courier the parcel is not sent anywhere; an empty collection is used and a
        // notice is logged.
        if (courier == null) {
            PusheLog.logger.notice("Messaging", "Can not collect parcel while no couriers available");
            collection = wd.s_2.e(kotlin.collections.a_2.K1());
        }
        else {
            collection = new ie.a_2(new ParcelCollector(courier, outboundParcel, courierDependencies, this.kind));
        }
        // The result is always wrapped together with the parcel and the courier dependencies,
        // whether or not a courier was found.
        return new io.reactivex.internal.operators.single.a_2(collection, new SharedCallback(outboundParcel, 5, courierDependencies));
    }
    
    @Override
    public void c(final Object o) {
        ((z6.b_2)o).G();
    }
}
