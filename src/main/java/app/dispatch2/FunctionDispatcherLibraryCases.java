// Out of the build (build/excluded.txt): parts of the merged-lambda class app.dispatch2.FunctionDispatcher that need a
// library's private internals, or a library member that its obfuscated name doesn't identify. Nothing in the app or the
// SDK creates these kinds. Their lines are kept here unchanged.

// Imports of the parts below:
import android.database.Cursor;
import android.os.Bundle;
import android.util.Base64;
import app.callbacks.ActivityCallback;
import app.notification.NotificationBuilder;
import app.notification.ResultMapper;
import app.steps.BuilderStep;
import co.brimevio.plus.fcm.FirebaseNotInitializedException;
import com.google.android.datatransport.runtime.synchronization.SynchronizationException;
import com.google.android.exoplayer2.drm.b_2;
import io.reactivex.internal.operators.single.SingleFlatMap;
import java.util.ArrayList;

// The class header's library roles that go with the parts below: u6.j_2.a_2 is datatransport's package-private
// SQLiteEventStore.Function; t8.m.a_2 (ListenerSet.Event), com.google.android.exoplayer2.f_2.a_2 (Bundleable.Creator)
// and t8.f_2 (ExoPlayer's Consumer) have no method left in the group.
public final class FunctionDispatcher
        implements zd.f_2, zd.e_2, u6.j_2.a_2, t8.m.a_2, com.google.android.exoplayer2.f_2.a_2, t8.f_2,
        d7.l_2, u7.a_2.a_3 {

// accept (ExoPlayer's Consumer): c() is one of DrmSessionEventListener.EventDispatcher's no-argument events
// (drmKeysLoaded, drmKeysRestored, drmKeysRemoved, drmSessionReleased); its name doesn't say which.
    @Override
    public final void accept(Object key) {
        ((b_2.a_2) key).c();
    }

    @Override
    public final Object apply(Object it) {
        switch (this.kind) {
// Kind 6: FirebaseApp's private checkNotDeleted (a) and component runtime (d), and firebase-iid's FirebaseInstanceId
// (jc), which is not served; the SDK's instance id comes from FcmServiceManager.fetchInstanceId.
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
// Kind 12: ie.f_2 and ie.c are RxJava single-operator internals whose classes the names don't identify (ie.c is neither
// SingleFlatMap nor SingleResumeNext, which are named), and app.callbacks.ActivityCallback, the last step, stands
// nowhere (BuilderStep 15 is l2/DispatchingCallback's kind 15). NotificationController builds the notification in these
// steps.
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
// Kind 14 and default: datatransport's private SQLiteEventStore.PROTOBUF_ENCODING (u6.j_2.p) and the private field b
// of TransportContext's builder.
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

// c (ListenerSet.Event): g() is a no-argument Player.Listener callback; ExoPlayer 2.19.1 has one (onRenderedFirstFrame),
// and MultiModeCallback's o() is another such call, so the name doesn't say which.
    @Override
    public final void c(Object key) {
        ((com.google.android.exoplayer2.w.c) key).g();
    }

// f (Bundleable.Creator), kinds 17, 25 and default: MediaItem's, TrackGroupArray's and ColorInfo's private FIELD_ keys
// (and MediaItem's private constructor).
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

}
