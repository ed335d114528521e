package geofence;

import aa.m;

import android.app.PendingIntent;
import android.database.Cursor;

import co.brimevio.plus.messages.downstream.GeofenceMessage;

import com.google.android.gms.internal.location.zzbe;
import com.google.android.gms.location.GeofencingRequest;

import e9.o_2;

import java.util.HashMap;
import java.util.List;

import app.dispatch2.l_2;

import p6.f_2;
import p6.k_2;

import u6.j_2;

import wd.t_2;
import wd.v_2;

/**
 * One class with two roles, chosen by which interface method is called. apply() treats the fields
 * as store, output list and context. e() treats them as geofence manager, request and message.
 */
public final class EventCursorMapper implements v_2, j_2.a_2 {

    public final Object owner;
    public final Object events;
    public final Object payload;

    public EventCursorMapper(Object owner, Object events, Object payload) {
        this.owner = owner;
        this.events = events;
        this.payload = payload;
    }

    @Override
    public final Object apply(Object result) {
        j_2 store = (j_2) owner;
        List events = (List) this.events;
        k_2 eventContext = (k_2) payload;
        Cursor cursor = (Cursor) result;

        m6.b_2 tag = j_2.p;
        // Column layout: 0 id, 1 transport name, 2 and 3 longs, 4 encoding name, 5 inline bytes, 6
        // nullable int, 7 inline flag.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            boolean inlinePayload = cursor.getInt(7) != 0;
            p6.a_2.a_3 builder = new p6.a_2.a_3();
            HashMap hashMap = new HashMap();
            builder.f = hashMap;
            String transportName = cursor.getString(1);
            // A null transport name aborts the whole mapping. Events already added for earlier
            // rows stay in the list.
            if (transportName == null) {
                throw new NullPointerException("Null transportName");
            } else {
                builder.a = transportName;
                builder.d = cursor.getLong(2);
                builder.e = cursor.getLong(3);
                if (inlinePayload) {
                    String encodingName = cursor.getString(4);
                    // A null encoding name falls back to the shared default j_2.p.
                    m6.b_2 encoding = encodingName == null ? j_2.p : new m6.b_2(encodingName);
                    builder.c(new f_2(encoding, cursor.getBlob(5)));
                } else {
                    String encodingName = cursor.getString(4);
                    m6.b_2 encoding = encodingName == null ? j_2.p : new m6.b_2(encodingName);
                    // the payload is stored in separate rows of the payload table
                    Cursor payloadCursor = store.b()
                            .query("event_payloads", new String[]{"bytes"}, "event_id = ?",
                            new String[]{String.valueOf(id)}, null, null,
                            "sequence_num");
                    // Payload rows come back ordered by sequence_num, and j_2.r turns them into a
                    // single byte array.
                    Object temp = j_2.r(
                            payloadCursor, new l_2(12));
                    byte[] bytes = (byte[]) temp;
                    builder.c(new f_2(encoding, bytes));
                }
                // Column 6 is optional. When it is null, builder.b keeps its default.
                if (!cursor.isNull(6)) {
                    builder.b = cursor.getInt(6);
                }
                p6.a_2 built = builder.b();
                u6.b_2 event =
                        new u6.b_2(id, eventContext, built);
                events.add(event);
            }
        }
        // Results are delivered only through the events list, so the return value is always null.
        return null;
    }

    @Override
    public final void e(t_2 emitter) {
        final co.brimevio.plus.fcm.geofence.a_2 manager = (co.brimevio.plus.fcm.geofence.a_2) owner;
        GeofencingRequest geofencingRequest = (GeofencingRequest) events;
        GeofenceMessage geofence = (GeofenceMessage) payload;

        uf.f_2.f(manager, "this$0");
        uf.f_2.f(geofence, "$geofence");

        // geofencing client, created lazily
        Object value = manager.c.getValue();
        uf.f_2.e(value, "<get-geofencingClient>(...)");
        final com.google.android.gms.common.api.b_2 client = (aa.c) value;

        int triggers = geofencingRequest.d;
        List<zzbe> geofences = geofencingRequest.a;
        String tag = geofencingRequest.g;
        String clientTag = client.b;
        // The request is rebuilt from the caller's geofences, triggers and tag plus the client's
        // own b.
        GeofencingRequest req = new GeofencingRequest(geofences, triggers, tag, clientTag);

        o_2.a_2 callBuilder = new o_2.a_2<>();

        final PendingIntent launchIntent = manager.b;

        callBuilder.a = new m(req, 0, launchIntent);
        callBuilder.d = 2424;

        ea.t_2 task = client.b(1, callBuilder.a());

        // Success emits true. Failure emits a GeofenceException naming the geofence.
        task.d(new EmitterTaskListener(emitter));
        task.p(new MessageParcelSender(emitter, 0, geofence));
    }
}
