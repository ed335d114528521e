// Out of the build (build/excluded.txt): the part of the merged-lambda class app.messaging2.UpstreamEventStorer that
// needs datatransport's private internals: apply is SQLiteEventStore's persist lambda (persistence.EventStore), which
// reads the store's private getDb, config and getTransportContextId; its SQLiteEventStore.Function role
// (EventStore.DatabaseFunction) is package-private. Nothing in the app or the SDK creates it. Its lines are kept here
// unchanged.

// Imports of the part below:
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import eventlog.EventLogTag;
import persistence.EventStore;
import persistence.StoreConfig;
import priority.PriorityMapping;
import transport.EventContext;
import transport.EventRecord;

// The class header's EventStore.DatabaseFunction role goes with it.
public final class UpstreamEventStorer implements ThrowingPredicate, EventStore.DatabaseFunction {

    @Override
    public final Object apply(Object object) {
        EventStore eventStore = (EventStore) this.storage;
        EventContext eventContext = (EventContext) this.context;
        EventRecord eventRecord = (EventRecord) this.event;
        SQLiteDatabase database = (SQLiteDatabase) object;
        EventLogTag tag = EventStore.TAG;
        long pageCount = eventStore.database().compileStatement("PRAGMA page_count").simpleQueryForLong();
        // The size in bytes is page_size × page_count. For example, 4096-byte pages × 250 pages =
        // 1,024,000 bytes.
        long databaseSize = eventStore.database().compileStatement("PRAGMA page_size").simpleQueryForLong() * pageCount;
        StoreConfig config = eventStore.config;
        long maxStorageSize = config.maxStorageBytes();
        Integer zero = 0;
        int sequence = 1;
        Long result;
        // At or over the storage limit nothing is written and -1 is returned in place of a row id.
        if (databaseSize >= maxStorageSize) {
            result = -1L;
        } else {
            // An existing context row is reused. A new one starts with next_request_ms 0 and has
            // extras only when present.
            Long existingContextId = EventStore.findContextId(database, eventContext);
            long contextId;
            if (existingContextId != null) {
                contextId = existingContextId;
            } else {
                ContentValues values = new ContentValues();
                values.put("backend_name", eventContext.backendName());
                values.put("priority", Integer.valueOf(PriorityMapping.toValue(eventContext.priority())));
                values.put("next_request_ms", zero);
                if (eventContext.extras() != null) {
                    // Flags 0 is Base64.DEFAULT.
                    values.put("extras", Base64.encodeToString(eventContext.extras(), 0));
                }
                contextId = database.insert("transport_contexts", null, values);
            }
            int maxBlobSize = config.maxBlobBytes();
            byte[] bytes = eventRecord.payload().bytes;
            boolean inline;
            // A payload exactly at the blob limit is still stored inline.
            if (bytes.length <= maxBlobSize) {
                inline = true;
            } else {
                inline = false;
            }
            ContentValues values = new ContentValues();
            values.put("context_id", Long.valueOf(contextId));
            values.put("transport_name", eventRecord.transportName());
            values.put("timestamp_ms", Long.valueOf(eventRecord.eventMillis()));
            values.put("uptime_ms", Long.valueOf(eventRecord.uptimeMillis()));
            values.put("payload_encoding", eventRecord.payload().encoding.name);
            values.put("code", eventRecord.code());
            values.put("num_attempts", zero);
            values.put("inline", Boolean.valueOf(inline));
            // Chunked events keep an empty inline payload, and their bytes live only in
            // event_payloads.
            values.put("payload", inline ? bytes : new byte[0]);
            long eventId = database.insert("events", null, values);
            if (!inline) {
                // Payloads larger than the blob limit are stored in numbered chunks
                int chunkCount = (int) Math.ceil((double) bytes.length / maxBlobSize);
                for (; sequence <= chunkCount; sequence++) {
                    byte[] chunk = Arrays.copyOfRange(bytes, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, bytes.length));
                    ContentValues chunkValues = new ContentValues();
                    chunkValues.put("event_id", Long.valueOf(eventId));
                    chunkValues.put("sequence_num", Integer.valueOf(sequence));
                    chunkValues.put("bytes", chunk);
                    database.insert("event_payloads", null, chunkValues);
                }
            }
            // Each metadata entry becomes its own row, and keys and values must be Strings.
            for (Map.Entry entry : Collections.unmodifiableMap(eventRecord.metadata()).entrySet()) {
                ContentValues metadataValues = new ContentValues();
                metadataValues.put("event_id", Long.valueOf(eventId));
                metadataValues.put("name", (String) entry.getKey());
                metadataValues.put("value", (String) entry.getValue());
                database.insert("event_metadata", null, metadataValues);
            }
            result = eventId;
        }
        return result;
    }
}
