package geofence;

import android.database.Cursor;

import java.util.HashMap;
import java.util.List;

import app.dispatch2.l_2;

import p6.f_2;
import p6.k_2;

import u6.j_2;

/**
 * EventCursorMapper's datatransport case (its apply(), reading a SQLiteEventStore cursor), moved out
 * unchanged: it needs datatransport's private internals. Left out of the build.
 */
public final class EventCursorMapperLibraryCases implements j_2.a_2 {

    public final Object owner;
    public final Object events;
    public final Object payload;

    public EventCursorMapperLibraryCases(Object owner, Object events, Object payload) {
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
}
