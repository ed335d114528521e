// Out of the build (build/excluded.txt): members and cases of the merged-lambda class app.dispatch.MultiCallback
// that need a library's private internals. Nothing in the app or the SDK creates these kinds. Their lines are kept
// here unchanged.

// Imports of the members below:
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;
import app.dispatch2.BundleCallback;
import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.u_2;
import com.google.android.exoplayer2.y;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
// (also used by the group's own cases)
import java.util.ArrayList;

// Implemented interfaces that no public class stands for: Material's tabs d_2.b_2 and sd.c.h_2 (unknown), datatransport's
// package-private SQLiteEventStore.Function (u6.j_2.a_2), ExoPlayer's Bundleable.Creator (f_2.a_2: every creator below reads
// private FIELD_ keys, private builder fields or constructors), DefaultExtractorsFactory's package-private
// ExtensionLoader.ConstructorSupplier (d7.f_2.a_2.a_3) and ListenerSet.Event (t8.m.a_2: AnalyticsListener has no
// no-argument callbacks).
com.google.android.material.tabs.d_2.b_2,
sd.c.h_2,
u6.j_2.a_2,
com.google.android.exoplayer2.f_2.a_2,
d7.f_2.a_2.a_3,
t8.m.a_2 {

// apply default: SQLiteEventStore's private PROTOBUF_ENCODING (u6.j_2.p).
            default: {
                Cursor cursor = (Cursor)object;
                m6.b_2 eventLogTag = u6.j_2.p;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }

// b(): DefaultExtractorsFactory's private DEFAULT_EXTRACTOR_ORDER (d7.f_2.d), the FLAC extension loader.
    @Override
    public Constructor b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] defaultOrder = d7.f_2.d;
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            Constructor constructor = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(d7.h_2.class).getConstructor(Integer.TYPE);
            return constructor;
        }
        return null;
    }

// c(): AnalyticsListener has no callbacks without arguments (r, U).
    @Override
    public void c(Object object) {
        switch (this.kind) {
            default: {
                ((z6.b_2)object).r();
                return;
            }
            case 0: 
        }
        ((z6.b_2)object).U();
    }

// f(Bundle): the Bundleable creators of ClippingProperties (14), Cue (23), AdPlaybackState (21), Tracks.Group (17),
// Rating (16), PercentageRating (15) and SelectionOverride (default) read their classes' private FIELD_ keys, builder
// fields and constructors.
    @Override
    public com.google.android.exoplayer2.f_2 f(Bundle bundle) {
        int selected = this.kind;
        boolean valid = true;
        switch (selected) {
            case 14: {
                q_2.b_2.a_2 builder = new q_2.b_2.a_2();
                q_2.b_2 defaults = q_2.b_2.q;
                long l = bundle.getLong(q_2.b_2.r, defaults.a);
                boolean check = l >= 0L;
                t8.a_2.b(check);
                builder.a = l;
                l = bundle.getLong(q_2.b_2.s, defaults.d);
                check = l != Long.MIN_VALUE && l < 0L ? false : valid;
                t8.a_2.b(check);
                builder.b = l;
                check = bundle.getBoolean(q_2.b_2.t, defaults.g);
                builder.c = check;
                check = bundle.getBoolean(q_2.b_2.u, defaults.o);
                builder.d = check;
                check = bundle.getBoolean(q_2.b_2.v, defaults.p);
                builder.e = check;
                return new q_2.c(builder);
            }
            case 23: {
                g8.a_2 empty = g8.a_2.C;
                g8.a_2.a_3 builder = new g8.a_2.a_3();
                CharSequence text = bundle.getCharSequence(g8.a_2.D);
                if (text != null) {
                    builder.a = text;
                }
                Layout.Alignment alignment = (Layout.Alignment)bundle.getSerializable(g8.a_2.E);
                if (alignment != null) {
                    builder.c = alignment;
                }
                Layout.Alignment secondAlignment = (Layout.Alignment)bundle.getSerializable(g8.a_2.F);
                if (secondAlignment != null) {
                    builder.d = secondAlignment;
                }
                Bitmap bitmap = (Bitmap)bundle.getParcelable(g8.a_2.G);
                if (bitmap != null) {
                    builder.b = bitmap;
                }
                String key = g8.a_2.H;
                if (bundle.containsKey(key)) {
                    String typeKey = g8.a_2.I;
                    if (bundle.containsKey(typeKey)) {
                        float f = bundle.getFloat(key);
                        int type = bundle.getInt(typeKey);
                        builder.e = f;
                        builder.f = type;
                    }
                }
                if (bundle.containsKey(key = g8.a_2.J)) {
                    builder.g = bundle.getInt(key);
                }
                if (bundle.containsKey(key = g8.a_2.K)) {
                    builder.h = bundle.getFloat(key);
                }
                if (bundle.containsKey(key = g8.a_2.L)) {
                    builder.i = bundle.getInt(key);
                }
                key = g8.a_2.N;
                if (bundle.containsKey(key)) {
                    String typeKey = g8.a_2.M;
                    if (bundle.containsKey(typeKey)) {
                        float f = bundle.getFloat(key);
                        int type = bundle.getInt(typeKey);
                        builder.k = f;
                        builder.j = type;
                    }
                }
                if (bundle.containsKey(key = g8.a_2.O)) {
                    builder.l = bundle.getFloat(key);
                }
                if (bundle.containsKey(key = g8.a_2.P)) {
                    builder.m = bundle.getFloat(key);
                }
                if (bundle.containsKey(key = g8.a_2.Q)) {
                    builder.o = bundle.getInt(key);
                    builder.n = true;
                }
                if (!bundle.getBoolean(g8.a_2.R, false)) {
                    builder.n = false;
                }
                if (bundle.containsKey(key = g8.a_2.S)) {
                    builder.p = bundle.getInt(key);
                }
                if (bundle.containsKey(key = g8.a_2.T)) {
                    builder.q = bundle.getFloat(key);
                }
                return builder.a();
            }
            case 21: {
                ArrayList arrayList = bundle.getParcelableArrayList(com.google.android.exoplayer2.source.ads.a_2.t);
                com.google.android.exoplayer2.source.ads.a_2.a_3[] groups;
                if (arrayList == null) {
                    groups = new com.google.android.exoplayer2.source.ads.a_2.a_3[0];
                } else {
                    groups = new com.google.android.exoplayer2.source.ads.a_2.a_3[arrayList.size()];
                    for (int i = 0; i < arrayList.size(); ++i) {
                        groups[i] = (com.google.android.exoplayer2.source.ads.a_2.a_3)com.google.android.exoplayer2.source.ads.a_2.a_3.B.f((Bundle)arrayList.get(i));
                    }
                }
                long firstValue = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.u, 0L);
                long secondValue = bundle.getLong(com.google.android.exoplayer2.source.ads.a_2.v, -9223372036854775807L);
                int count = bundle.getInt(com.google.android.exoplayer2.source.ads.a_2.w, 0);
                return new com.google.android.exoplayer2.source.ads.a_2(null, groups, firstValue, secondValue, count);
            }
            case 17: {
                BundleCallback creator = y7.s_2.s;
                Bundle groupBundle = bundle.getBundle(e0_2.a_2.q);
                // fails when the nested bundle is missing
                groupBundle.getClass();
                y7.s_2 group = (y7.s_2)creator.f(groupBundle);
                int[] support = (int[])sb.d_2.a(bundle.getIntArray(e0_2.a_2.r), new int[group.a]);
                boolean[] selection = (boolean[])sb.d_2.a(bundle.getBooleanArray(e0_2.a_2.s), new boolean[group.a]);
                boolean flag = bundle.getBoolean(e0_2.a_2.t, false);
                return new e0_2.a_2(group, flag, support, selection);
            }
            case 16: {
                int ratingType = bundle.getInt(y.a, -1);
                if (ratingType != 0) {
                    if (ratingType != 1) {
                        if (ratingType != 2) {
                            if (ratingType == 3) {
                                return (y)c0_2.r.f(bundle);
                            }
                            throw new IllegalArgumentException("Unknown RatingType: " + ratingType);
                        }
                        return (y)com.google.android.exoplayer2.a0_2.r.f(bundle);
                    }
                    return (y)u_2.p.f(bundle);
                }
                return (y)com.google.android.exoplayer2.o_2.r.f(bundle);
            }
            case 15: {
                int ratingType = bundle.getInt(y.a, -1);
                valid = ratingType == 1 ? valid : false;
                t8.a_2.b(valid);
                float f = bundle.getFloat(u_2.o, -1.0f);
                if (f == -1.0f) {
                    return new u_2();
                }
                return new u_2(f);
            }
            default: 
        }
        int first = bundle.getInt(q8.g_2.d_2.o, -1);
        int[] values = bundle.getIntArray(q8.g_2.d_2.p);
        int second = bundle.getInt(q8.g_2.d_2.q, -1);
        valid = first >= 0 && second >= 0 ? valid : false;
        t8.a_2.b(valid);
        values.getClass();
        return new q8.g_2.d_2(first, second, values);
    }
