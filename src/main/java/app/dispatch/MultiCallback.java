package app.dispatch;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import androidx.work.WorkInfo;

import app.callbacks.CallbackDispatcher;
import app.callbacks.SessionFragmentRegistry;
import app.dispatch2.BundleCallback;
import app.logging.Logger;
import app.messaging2.UpstreamMessageRecord;

import com.google.android.exoplayer2.c0_2;
import com.google.android.exoplayer2.e0_2;
import com.google.android.exoplayer2.q_2;
import com.google.android.exoplayer2.u_2;
import com.google.android.exoplayer2.y;

import g2.s_2;

import io.reactivex.internal.operators.maybe.MaybeCreate;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import kotlin.Pair;

public final class MultiCallback
implements zd.d_2,
zd.f_2,
zd.e_2,
com.google.android.material.tabs.d_2.b_2,
sd.c.h_2,
u6.j_2.a_2,
com.google.android.exoplayer2.f_2.a_2,
t8.m.b_2,
com.google.android.exoplayer2.drm.c.b_2,
d7.f_2.a_2.a_3,
pc.f_2.a_2,
t8.m.a_2 {
    // selects which of the merged callback bodies this instance runs
    public final int kind;

    @Override
    public void a() {
    }

    @Override
    public void accept(Object object) throws Exception {
        switch (this.kind) {
            default: {
                Long versionCode = (Long)object;
                Logger.instance.log("Notification", "Debug", "Sending update notification with version code " + versionCode);
                return;
            }
            case 0: 
        }
        Outcome outcome = (Outcome)object;
        if (outcome instanceof Failure) {
            throw ((Failure)outcome).error;
        }
    }

    public MultiCallback(z6.b_2.a_2 eventTime, Exception exception, int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object object) {
        switch (this.kind) {
            default: {
                Cursor cursor = (Cursor)object;
                m6.b_2 eventLogTag = u6.j_2.p;
                return cursor.moveToNext() ? Long.valueOf(cursor.getLong(0)) : 0L;
            }
            case 10: {
                List list = (List)object;
                uf.f_2.f(list, "list");
                MaybeCreate maybeCreate = new MaybeCreate(new CallbackDispatcher(11, list));
                return maybeCreate;
            }
            case 9: {
                String value = (String)object;
                uf.f_2.f(value, "it");
                String result = value.hashCode() == 1428967488 && value.equals("00000000-0000-0000-0000-000000000000") ? "" : value;
                return result;
            }
            case 8: {
                Throwable throwable = (Throwable)object;
                uf.f_2.f(throwable, "it");
                return (Exception)throwable;
            }
            case 3: {
                Map map = (Map)object;
                uf.f_2.f(map, "it");
                return map;
            }
            case 0: 
        }
        List<s_2.b_2> list = (List<s_2.b_2>)object;
        ArrayList arrayList;
        if (list != null) {
            Iterable<s_2.b_2> iterable = list;
            arrayList = new ArrayList<WorkInfo>(lf.g_2.K1(iterable));
            Iterator<s_2.b_2> iterator = iterable.iterator();
            while (iterator.hasNext()) {
                androidx.work.b_2 data;
                s_2.b_2 workInfo = iterator.next();
                List<androidx.work.b_2> dataList = workInfo.g;
                if (dataList.isEmpty() ^ true) {
                    data = dataList.get(0);
                } else {
                    data = androidx.work.b_2.c;
                }
                arrayList.add(new WorkInfo(UUID.fromString(workInfo.a), workInfo.b, workInfo.c, workInfo.f, data, workInfo.d, workInfo.e));
            }
        } else {
            arrayList = null;
        }
        return arrayList;
    }

    @Override
    public Constructor b() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException, InvocationTargetException {
        int[] defaultOrder = d7.f_2.d;
        if (Boolean.TRUE.equals(Class.forName("com.google.android.exoplayer2.ext.flac.FlacLibrary").getMethod("isAvailable", new Class[0]).invoke(null, new Object[0]))) {
            Constructor constructor = Class.forName("com.google.android.exoplayer2.ext.flac.FlacExtractor").asSubclass(d7.h_2.class).getConstructor(Integer.TYPE);
            return constructor;
        }
        return null;
    }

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

    @Override
    public void d(Object object, t8.i_2 flags) {
        z6.b_2 listener = (z6.b_2)object;
    }

    @Override
    public String e(Context context) {
        String version;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        if (applicationInfo != null) {
            version = String.valueOf(applicationInfo.targetSdkVersion);
        } else {
            version = "";
        }
        return version;
    }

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

    public MultiCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean test(Object object) {
        switch (this.kind) {
            default: {
                uf.f_2.f((UpstreamMessageRecord)object, "it");
                return true;
            }
            case 6: {
                Boolean value = (Boolean)object;
                uf.f_2.f(value, "it");
                return value;
            }
            case 5: {
                Boolean value = (Boolean)object;
                Object properties = co.brimevio.plus.datalytics.geofence.a_2.i;
                uf.f_2.f(value, "it");
                return value;
            }
            case 4: {
                Boolean value = (Boolean)object;
                Object properties = co.brimevio.plus.datalytics.geofence.a_2.i;
                uf.f_2.f(value, "it");
                return value;
            }
            case 2: {
                Pair pair = (Pair)object;
                uf.f_2.f(pair, "$dstr$sessionFragmentInfo$_u24__u24");
                co.brimevio.plus.analytics.i_2 info = (co.brimevio.plus.analytics.i_2)pair.a;
                Collection collection = (Collection)SessionFragmentRegistry.fragments.get(info.e);
                boolean empty = collection == null || collection.isEmpty();
                boolean result = true;
                if (!empty) {
                    List list = (List)SessionFragmentRegistry.fragments.get(info.e);
                    Object firstEntry = list == null ? null : (String)lf.k_2.T1(list);
                    if (uf.f_2.a(firstEntry, info.a)) {
                        result = false;
                    }
                }
                return result;
            }
            case 1: 
        }
        Boolean value = (Boolean)object;
        uf.f_2.f(value, "it");
        return value;
    }
}
