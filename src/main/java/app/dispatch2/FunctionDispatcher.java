package app.dispatch2;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;

import app.callbacks.ActivityCallback;
import app.callbacks.ActivityReachGoal;
import app.callbacks.FragmentReachGoal;
import app.callbacks.ReachGoalData;
import app.logging.SdkLog;
import app.messaging2.Courier;
import app.messaging2.UpstreamMessageRecord;
import app.notification.NotificationBuilder;
import app.notification.ResultMapper;
import app.steps.BuilderStep;

import co.brimevio.plus.analytics.goal.ViewGoalType;
import co.brimevio.plus.datalytics.messages.upstream.CellInfoMessage;
import co.brimevio.plus.fcm.FirebaseNotInitializedException;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.RegistrationState;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.messaging.UpstreamMessageState;
import co.brimevio.plus.tasks.RegistrationTask;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.drm.b_2;

import io.reactivex.internal.operators.single.SingleFlatMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lb.n0_2;

/**
 * One class serves many single-method callback interfaces. The kind fixed at construction picks
 * the branch in apply, f and test, and any kind a method does not list falls to that method's
 * default branch.
 */
public final class FunctionDispatcher
        implements zd.f_2, zd.e_2, u6.j_2.a_2, t8.m.a_2, com.google.android.exoplayer2.f_2.a_2, t8.f_2,
        d7.l_2, u7.a_2.a_3 {
    // Selects which callback body runs.
    public final int kind;

    public FunctionDispatcher(int k) {
        this.kind = k;
    }

    // Matches the COMM and MLLT frame ids; for major version 2 the last id byte is not checked.
    @Override
    public final boolean a(int majorVersion, int id0, int id1, int id2, int id3) {
        // Any other first three bytes are rejected whatever the version, so only these two ids can
        // ever match.
        return id0 == 67 && id1 == 79 && id2 == 77 && (id3 == 77 || majorVersion == 2)
                || id0 == 77 && id1 == 76 && id2 == 76 && (id3 == 84 || majorVersion == 2);
    }

    @Override
    public final void accept(Object key) {
        ((b_2.a_2) key).c();
    }

    @Override
    public final Object apply(Object it) {
        // Kinds missing here (0, 4, 8 to 11, 15 and up) reach the cursor branch below, so passing
        // them any object other than a Cursor fails the cast.
        switch (this.kind) {
            case 1:
                {
                    Courier courier = (Courier) it;
                    zf.g_2<Object>[] properties = RegistrationManager.delegatedProperties;
                    uf.f_2.f(courier, "it");
                    SdkLog.instance.debug("Registration",
                            androidx.activity.q_2.k("Revalidating ").append(courier.getCourierId()).append(" state").toString());
                    // The state is logged and then forced to UNAVAILABLE regardless of its current
                    // value. The result of set is what the stream receives.
                    return courier.getRegistrationState().set(RegistrationState.UNAVAILABLE);
                }
            case 2:
                {
                    ReachGoalData goalData = (ReachGoalData) it;
                    uf.f_2.f(goalData, "it");
                    // The cast throws for any other goal subtype, so only activity goals may reach
                    // kind 2. Kind 3 likewise accepts only fragment goals.
                    return (ActivityReachGoal) goalData;
                }
            case 3:
                {
                    ReachGoalData goalData = (ReachGoalData) it;
                    uf.f_2.f(goalData, "it");
                    return (FragmentReachGoal) goalData;
                }
            case 5:
                {
                    List list = (List) it;
                    uf.f_2.f(list, "it");
                    return new CellInfoMessage(list);
                }
            case 6:
                {
                    xb.c firebaseApp = (xb.c) it;
                    uf.f_2.f(firebaseApp, "it");
                    wd.s_2 result;
                    try {
                        Object companion = jc.d_2.m;
                        // Any exception thrown by a() or by the component lookup is caught below.
                        // It becomes an error result and never escapes this call.
                        firebaseApp.a();
                        jc.d_2 instanceId = (jc.d_2) firebaseApp.d.b(jc.e_2.class);
                        uf.f_2.e(instanceId, "getInstance(it)");
                        result = wd.s_2.e(instanceId);
                    } catch (Exception e) {
                        // The original exception is kept as the cause so the underlying failure
                        // still shows in the error.
                        result = wd.s_2.d(new FirebaseNotInitializedException("Could not fetch iid with the produced FirebaseApp",
                                e));
                    }
                    return result;
                }
            case 7:
                {
                    wd.s_2 single = (wd.s_2) it;
                    uf.f_2.f(single, "it");
                    return single;
                }
            case 12:
                {
                    NotificationBuilder notificationBuilder = (NotificationBuilder) it;
                    uf.f_2.f(notificationBuilder, "notificationBuilder");
                    // Each flatMap receives the previous stage's output, so the steps run strictly
                    // in this order. Reordering them changes what each step is given.
                    ie.f_2 source = wd.s_2.e(new z.q_2(notificationBuilder.context, "__brimevio_notif_channel_id"));
                    BuilderStep builderStep = new BuilderStep(15, notificationBuilder);
                    SingleFlatMap map = new SingleFlatMap<>(source, builderStep);
                    ResultMapper resultMapper = new ResultMapper(notificationBuilder, 0);
                    SingleFlatMap map1 = new SingleFlatMap<>(map, resultMapper);
                    DispatchingCallback dispatchingCallback = new DispatchingCallback(9, notificationBuilder);
                    SingleFlatMap map2 = new SingleFlatMap<>(map1, dispatchingCallback);
                    ActivityCallback activityCallback = new ActivityCallback(2, notificationBuilder);
                    return new ie.c<>(map2, activityCallback);
                }
            case 13:
                return RegistrationTask.b((Courier) it);
            case 14:
                {
                    Throwable error = (Throwable) it;
                    m6.b_2 encoding = u6.j_2.p;
                    // This branch never returns. Every incoming error is rethrown with the
                    // original as its cause.
                    throw new SynchronizationException("Timed out while trying to open db.", error);
                }
            default:
                {
                    Cursor cursor = (Cursor) it;
                    m6.b_2 encoding = u6.j_2.p;
                    ArrayList list = new ArrayList<>();
                    // Columns are read by position (1, 2, 3), so the query behind this cursor must
                    // keep that order. Column 0 is never read, and an empty cursor yields an empty
                    // list.
                    while (cursor.moveToNext()) {
                        p6.c.a_2 builder = p6.k_2.a();
                        builder.b(cursor.getString(1));
                        builder.c(x6.a_2.b(cursor.getInt(2)));
                        String str = cursor.getString(3);
                        // A null column 3 leaves the bytes null instead of decoding. Base64 flag 0
                        // is the default alphabet with line breaks allowed.
                        builder.b = str == null ? null : Base64.decode(str, 0);
                        list.add(builder.a());
                    }
                    return list;
                }
        }
    }

    /**
     * Every call builds a new array and extractor, so no two callers share an instance.
     */
    public final d7.h_2[] createExtractors() {
        return new d7.h_2[]{new o7.a_2()};
    }

    @Override
    public final void c(Object key) {
        ((com.google.android.exoplayer2.w.c) key).g();
    }

    @Override
    public final com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        switch (this.kind) {
            case 17:
                {
                    String string = bundle.getString(com.google.android.exoplayer2.q_2.s, "");
                    // getClass() serves only as a null check on the id.
                    string.getClass();
                    Bundle liveBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.t);
                    // Each nested bundle is optional. When it is absent, the shared default
                    // instance is used, so a bundle holding only an id still restores.
                    com.google.android.exoplayer2.q_2.e_2 liveConfiguration = liveBundle == null
                            ? com.google.android.exoplayer2.q_2.e_2.q
                            : (com.google.android.exoplayer2.q_2.e_2) com.google.android.exoplayer2.q_2.e_2.w.f(liveBundle);
                    Bundle metadataBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.u);
                    com.google.android.exoplayer2.r_2 metadata = metadataBundle == null ? com.google.android.exoplayer2.r_2.T
                            : (com.google.android.exoplayer2.r_2) com.google.android.exoplayer2.r_2.B0.f(metadataBundle);
                    Bundle clippingBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.v);
                    com.google.android.exoplayer2.q_2.c clipping = clippingBundle == null
                            ? com.google.android.exoplayer2.q_2.c.x
                            : (com.google.android.exoplayer2.q_2.c) com.google.android.exoplayer2.q_2.b_2.w.f(clippingBundle);
                    Bundle requestBundle = bundle.getBundle(com.google.android.exoplayer2.q_2.w);
                    com.google.android.exoplayer2.q_2.h_2 requestMetadata = requestBundle == null
                            ? com.google.android.exoplayer2.q_2.h_2.o
                            : (com.google.android.exoplayer2.q_2.h_2) com.google.android.exoplayer2.q_2.h_2.s.f(requestBundle);
                    // The third argument is always null when an item is rebuilt from a bundle.
                    return new com.google.android.exoplayer2.q_2(string, clipping, null, liveConfiguration, metadata,
                            requestMetadata);
                }
            case 25:
                {
                    ArrayList parcelableArrayList = bundle.getParcelableArrayList(y7.t_2.p);
                    // A missing list gives an empty instance, never null.
                    return parcelableArrayList == null ? new y7.t_2()
                            : new y7.t_2((y7.s_2[]) t8.b_2.a(y7.s_2.s, parcelableArrayList).toArray(new y7.s_2[0]));
                }
            default:
                // Missing ints read as -1 and a missing byte array as null.
                return new u8.b_2(bundle.getInt(u8.b_2.q, -1), bundle.getInt(u8.b_2.r, -1), bundle.getInt(u8.b_2.s, -1),
                        bundle.getByteArray(u8.b_2.t));
        }
    }

    @Override
    public final d7.h_2[] g(Uri uri, Map map) {
        // The uri and headers are ignored, so every input gets the same extractor set.
        return createExtractors();
    }

    @Override
    public final boolean test(Object key) {
        // Only kind 4 ever sets this flag. Every other use of it stays false.
        boolean matched = false;
        switch (this.kind) {
            case 0:
                {
                    Boolean value = (Boolean) key;
                    uf.f_2.f(value, "it");
                    return value;
                }
            case 4:
                {
                    View view = (View) key;
                    uf.f_2.f(view, "it");
                    ViewGoalType[] types = ViewGoalType.values();
                    for (ViewGoalType type : types) {
                        // A view matches if its class is a goal type's class or a subclass of one.
                        // The scan stops at the first match, and no match gives false.
                        if (n0_2.u0(type.getType()).isAssignableFrom(view.getClass())) {
                            matched = true;
                            break;
                        }
                    }
                    return matched;
                }
            case 8:
                {
                    PostOffice.c message = (PostOffice.c) key;
                    uf.f_2.f(message, "it");
                    SendPriority priority = SendPriority.BUFFER;
                    SendPriority sendPriority = message.a;
                    // Only BUFFER and WHENEVER pass. Every other priority, IMMEDIATE included, is
                    // filtered out.
                    return sendPriority == priority || sendPriority == SendPriority.WHENEVER ? true : matched;
                }
            case 9:
                {
                    UpstreamMessageRecord record = (UpstreamMessageRecord) key;
                    uf.f_2.f(record, "it");
                    return record.currentState instanceof UpstreamMessageState.d_2;
                }
            case 10:
                {
                    UpstreamMessageRecord record = (UpstreamMessageRecord) key;
                    uf.f_2.f(record, "it");
                    return record.currentState instanceof UpstreamMessageState.b_2;
                }
            default:
                {
                    Boolean value = (Boolean) key;
                    uf.f_2.f(value, "it");
                    return value;
                }
        }
    }
}
