// Out of the build (build/excluded.txt): members and cases of the merged-lambda class dispatch.MultiCallback that
// need a library's private internals. Nothing in the app or the SDK creates them. Their lines are kept here unchanged.

// Imports of the members below:
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import apicalls.ApiCall;
import app.callbacks.ActivityGoalCompletable;
import calls.GeofenceCall;
import eventmodel.EventContext;
import eventmodel.EventMetadataBuilder;
import events.EventRepository;
import eventstore.EventStore;
import eventstore.EventWithMetadata;
import eventstore.StoredEvent;
import geofence.EventCursorMapper;
import geofence.LocationAvailabilityListener;
import gmstasks.ApiTask;
import gmstasks.TaskExecutors;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Set;
import location.GeofenceApiClient;
import logtags.EventLogTag;
import mediation.Mediator;
import app.dispatch3.DispatchingCallback;
import resources.Releasable;
import sync.RecordFactory;
import tasks.TaskEmitter;
import tasks.TaskSubscriber;
import app.appinfo.TimeSpan;
import app.factory.SessionFlow;
import app.messaging2.UpstreamMessageRecord;
import co.brimevio.plus.analytics.SessionFragmentInfo;
import co.brimevio.plus.analytics.session.SessionFragment;
import io.reactivex.functions.Predicate;
// (also used by the group's own cases)
import collections.BundleKeys;
import intrinsics.Checks;
import java.util.List;

// Implemented interfaces: datatransport's lambda types (RecordFactory.SourceSupplier = SynchronizationGuard.CriticalSection,
// EventStore.EventCursorListener = SQLiteEventStore's package-private Function), which go with execute() and apply's
// default; mediation.Mediator.ResultListener (unknown); TaskSubscriber (RxJava's SingleOnSubscribe) goes with subscribe();
// Predicate goes with test().
		Predicate,
		TaskSubscriber,
		RecordFactory.SourceSupplier,
		EventStore.EventCursorListener,
		Mediator.ResultListener {

// execute(): datatransport Uploader's critical section, which reads the uploader's private event store.
	/**
	 * Loads the stored events of the context in second from the repository in first.
	 */
	@Override
	public Object execute() {
		EventRepository repository = (EventRepository) this.first;
		EventContext context = (EventContext) this.second;
		return repository.store.fetchFor(context);
	}

// apply default: SQLiteEventStore's loadBatch: its private getTransportContextId and loadMetadata, its package-private
// tryWithCursor and its config.
			default: {
				EventStore store = (EventStore) this.first;
				EventContext context = (EventContext) this.second;
				SQLiteDatabase database = (SQLiteDatabase) input;
				EventLogTag logTag = EventStore.logTag;
				store.getClass();
				ArrayList events = new ArrayList();
				// Without a stored context id, the events table is not queried and the event list
				// stays empty.
				Long contextId = EventStore.findContextId(database, context);
				if (contextId != null) {
					String limit = String.valueOf(store.config.loadBatchSize());
					String idColumn = "_id";
					String transportNameColumn = "transport_name";
					String timestampColumn = "timestamp_ms";
					String uptimeColumn = "uptime_ms";
					String payloadEncodingColumn = "payload_encoding";
					String payloadColumn = "payload";
					String codeColumn = "code";
					String inlineColumn = "inline";
					String[] eventColumns = new String[]{idColumn, transportNameColumn, timestampColumn, uptimeColumn, payloadEncodingColumn, payloadColumn, codeColumn, inlineColumn};
					String contextSelection = "context_id = ?";
					String[] contextSelectionArgs = new String[]{contextId.toString()};
					// Reads at most loadBatchSize rows for this context.
					Cursor eventCursor = database.query("events", eventColumns, contextSelection, contextSelectionArgs, null, null, null, limit);
					EventStore.withCursor(eventCursor, new EventCursorMapper(store, events, context));
				}
				HashMap metadataByEvent = new HashMap();
				StringBuilder selectionBuilder = new StringBuilder();
				selectionBuilder.append("event_id IN (");
				// Commas go only between ids, so ids 4, 7 and 9 give "event_id IN (4,7,9)".
				for (int i = 0; i < events.size(); i++) {
					selectionBuilder.append(((StoredEvent) events.get(i)).getId());
					if (i < events.size() - 1) {
						selectionBuilder.append(',');
					}
				}
				selectionBuilder.append(')');
				String eventIdColumn = "event_id";
				String nameColumn = "name";
				String valueColumn = "value";
				String[] metadataColumns = new String[]{eventIdColumn, nameColumn, valueColumn};
				String metadataSelection = selectionBuilder.toString();
				String[] metadataSelectionArgs = null;
				String groupBy = null;
				String having = null;
				String orderBy = null;
				Cursor metadataCursor = database.query("event_metadata", metadataColumns, metadataSelection, metadataSelectionArgs, groupBy, having, orderBy);
				EventStore.withCursor(metadataCursor, new EventMetadataCollector(metadataByEvent));
				// Events with no metadata rows are returned unchanged. The rest are replaced in
				// place, so the list order is kept.
				ListIterator iterator = events.listIterator();
				while (iterator.hasNext()) {
					StoredEvent event = (StoredEvent) iterator.next();
					if (metadataByEvent.containsKey(event.getId())) {
						EventMetadataBuilder.EventMetadataBuilderStep builder = event.getEvent().toBuilder();
						Set<EventStore.EventMetadataEntry> entries = (Set<EventStore.EventMetadataEntry>) metadataByEvent.get(event.getId());
						for (EventStore.EventMetadataEntry entry : entries) {
							builder.addMetadata(entry.name, entry.value);
						}
						long eventId = event.getId();
						EventContext eventContext = event.getContext();
						EventMetadataBuilder withMetadata = builder.build();
						iterator.set(new EventWithMetadata(eventId, eventContext, withMetadata));
					}
				}
				return events;
			}

// onResult(): mediation.Mediator and resources.Releasable stand for no known class.
	/**
	 * Releases whatever the mediator hands back.
	 */
	@Override
	public void onResult(Object input) {
		((Releasable) input).release();
	}

// subscribe(): GeofencingClient.removeGeofences inlined: Play services' internal GeofenceCall (zzdb), TaskApiCall.Builder's
// private fields and GoogleApi's doWrite; FcmGeofenceManager.removeGeofence does this with the public removeGeofences.
	@Override
	public void subscribe(TaskEmitter emitter) {
		co.brimevio.plus.fcm.geofence.a_2 registrar = (co.brimevio.plus.fcm.geofence.a_2) this.first;
		String geofenceId = (String) this.second;
		Checks.requireParam(registrar, "this$0");
		Checks.requireParam(geofenceId, "$geofenceId");
		Object client = registrar.c.getValue();
		Checks.requireValue(client, "<get-geofencingClient>(...)");
		com.google.android.gms.common.api.b_2 api = (GeofenceApiClient) client;
		List geofenceIds = BundleKeys.listOf(geofenceId);
		// Builds a request for this single geofence id.
		ApiCall.Builder builder = new ApiCall.Builder<>();
		builder.body = new GeofenceCall(geofenceIds);
		builder.methodKey = 2425;
		ApiTask task = api.b(1, builder.build());
		// Success and failure are both reported to the emitter, and the availability listener also
		// runs on the default executor.
		task.addOnSuccess(new ActivityGoalCompletable(geofenceId, 3, emitter));
		task.addOnFailure(new DispatchingCallback(9, emitter));
		LocationAvailabilityListener listener = new LocationAvailabilityListener(emitter);
		task.addListener(TaskExecutors.defaultExecutor, listener);
	}

// accept default: records a fragment in the session's fragment flows; analytics.session.SessionFragment and
// SessionFlow.fragmentStore stand nowhere (the analytics module keeps activity flows only, and this app has no fragments).
			default: {
				SessionFragmentInfo source = (SessionFragmentInfo) this.first;
				SessionFlow flow = (SessionFlow) this.second;
				Map sessions = (Map) input;
				Intrinsics.checkNotNullParameter(flow, "this$0");
				SessionFragment fragment = new SessionFragment(source.fragmentName, flow.clock.throttledTime(), flow.clock.throttledTime(), 0L);
				String sessionKey = source.fragmentId;
				List fragments = (List) sessions.get(sessionKey);
				// A session key seen for the first time gets a new list holding just this
				// fragment.
				if (fragments == null) {
					sessions.put(sessionKey, CollectionsKt.mutableListOf(new SessionFragment[]{fragment}));
				} else if (!fragments.isEmpty()) {
					// If the last fragment has the same id as the source, only that fragment's end
					// time is moved to now and nothing is appended. An empty list or a different
					// id appends the new fragment.
					if (Intrinsics.areEqual(((SessionFragment) CollectionsKt.last(fragments)).name, source.fragmentName)) {
						if (Intrinsics.areEqual(((SessionFragment) CollectionsKt.last(fragments)).name, source.fragmentName)) {
							((SessionFragment) CollectionsKt.last(fragments)).lastResumeTime = flow.clock.throttledTime();
						}
					} else {
						fragments.add(fragment);
					}
				} else {
					fragments.add(fragment);
				}
				// The store is saved on every path, including when only an end time changed.
				flow.fragmentStore.save();
				return;
			}

// test(): an upstream record's expiry by its message's ttl; upstream messages carry no ttl, and nothing creates the case.
	@Override
	public boolean test(Object input) {
		TimeSpan now = (TimeSpan) this.first;
		TimeSpan defaultExpirationTime = (TimeSpan) this.second;
		UpstreamMessageRecord record = (UpstreamMessageRecord) input;
		Intrinsics.checkNotNullParameter(now, "$now");
		Intrinsics.checkNotNullParameter(defaultExpirationTime, "$defaultExpirationTime");
		Intrinsics.checkNotNullParameter(record, "it");
		TimeSpan elapsed = now.minus(record.getMessage().ttl);
		TimeSpan expiration = record.getTime();
		if (expiration == null) {
			expiration = defaultExpirationTime;
		}
		// True when now minus the message ttl is at or past the record time, or past
		// defaultExpirationTime when the record has no time. For example, now 100 s and ttl 30 s
		// give 70 s, which is true against 60 s and false against 80 s.
		return elapsed.compareTo(expiration) >= 0;
	}
