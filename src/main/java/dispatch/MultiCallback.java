package dispatch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import androidx.fragment.app.Fragment;

import apicalls.ApiCall;
import app.appinfo.AppDetailsProvider;
import app.appinfo.TimeSpan;
import app.callbacks.ActivityGoalCompletable;
import app.callbacks.ActivityGoalTracker;
import app.callbacks.FragmentFilter;
import callbacks.KindedCallback;
import app.callbacks.ViewGoalData;
import calls.GeofenceCall;
import co.brimevio.plus.analytics.session.SessionFragment;
import co.brimevio.plus.internal.task.BrimevioTaskPerformer;
import co.brimevio.plus.messages.common.ApplicationDetail;
import co.brimevio.plus.messages.common.HttpResult;
import co.brimevio.plus.messages.downstream.GeofenceMessage;
import co.brimevio.plus.messages.upstream.RegistrationMessage;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.BrimevioHttpSyncException;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.utils.log.LogLevel;

import collections.BundleKeys;

import app.messaging2.HttpCourier;
import app.messaging2.HttpParcel;
import app.messaging2.OutboundCourier;
import app.messaging2.UpstreamMessageRecord;

import eventmodel.EventContext;
import eventmodel.EventMetadataBuilder;

import events.EventRepository;

import eventstore.EventStore;
import eventstore.EventWithMetadata;
import eventstore.StoredEvent;

import functional.Predicate;
import functional.ThrowingConsumer;
import functional.ThrowingFunction;

import geofence.EventCursorMapper;
import geofence.LocationAvailabilityListener;

import gmstasks.ApiTask;
import gmstasks.TaskExecutors;

import intrinsics.Checks;

import iterables.ListFunctions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

import location.GeofenceApiClient;

import logging.PusheLog;

import logtags.EventLogTag;

import mediation.Mediator;

import operators.ErrorHandlingTask;

import performers.TaskPerformerCallback;

import app.functional.ValueHolder;

import app.dispatch3.DispatchingCallback;

import resources.Releasable;

import app.factory.SessionFlow;

import sync.RecordFactory;

import tasks.MessageTask;
import tasks.TaskEmitter;
import tasks.TaskSubscriber;

/**
 * One class backing several callbacks; {@code kind} selects which body of
 * {@link #accept(Object)} and {@link #apply(Object)} runs.
 */
public final class MultiCallback implements
		ThrowingConsumer,
		ThrowingFunction,
		TaskSubscriber,
		Predicate,
		RecordFactory.SourceSupplier,
		EventStore.EventCursorListener,
		Mediator.ResultListener {
	/**
	 * What first and second hold depends on kind and on which method runs. The constructor takes
	 * them in the order first, kind, second.
	 */
	public final int kind;
	public final Object first;
	public final Object second;

	public MultiCallback(Object first, int kind, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	/**
	 * Loads the stored events of the context in second from the repository in first.
	 */
	@Override
	public Object execute() {
		EventRepository repository = (EventRepository) this.first;
		EventContext context = (EventContext) this.second;
		return repository.store.fetchFor(context);
	}

	@Override
	public void accept(Object input) {
		switch (this.kind) {
			case 0: {
				RegistrationManager manager = (RegistrationManager) this.first;
				String registrationCause = (String) this.second;
				Map courierData = (Map) input;
				Checks.requireParam(manager, "this$0");
				Checks.requireParam(registrationCause, "$registrationCause");
				OutboundCourier courier = manager.courierHolder.getCourier();
				// With no courier, the method only logs and no registration is sent.
				if (courier == null) {
					PusheLog.logger.h("Registration", "Send courier is null. Can not proceed for sending messages");
				} else {
					int priority = courier.getPriority();
					String token = (String) manager.identity.token.getValue();
					manager.brimevioConfig.getClass();
					String manufacturer = Build.MANUFACTURER;
					Checks.requireValue(manufacturer, "MANUFACTURER");
					String model = Build.MODEL;
					Checks.requireValue(model, "MODEL");
					String osVersion = Build.VERSION.RELEASE;
					Checks.requireValue(osVersion, "RELEASE");
					AppDetailsProvider provider = manager.appDetailsProvider;
					String appVersion = AppDetailsProvider.appVersion(provider);
					// A missing version name is sent as an empty string, and a missing version
					// code as 0.
					if (appVersion == null) {
						appVersion = "";
					}
					Long versionCode = AppDetailsProvider.appVersionCode(provider);
					long appVersionCode = versionCode == null ? 0L : versionCode.longValue();
					Context context = provider.context;
					String packageName = context.getPackageName();
					Checks.requireValue(packageName, "fun getApplicationSignat\u2026 return emptyList()\n    }");
					List<String> signatures = provider.getSigningSignatures(packageName);
					// Newer couriers (above 3000) also receive signatures, installer and fresh-install flag
					List sentSignatures = (priority > 3000 ? 1 : 0) != 0 ? signatures : null;
					String installerLookupName = context.getPackageName();
					Checks.requireValue(installerLookupName, "fun getInstallerPackageN\u2026ER_DIRECT\n        }\n    }");
					String installer = provider.getInstallerPackage(installerLookupName);
					String sentInstaller = (priority > 3000 ? 1 : 0) == 0 ? null : installer;
					ApplicationDetail detail = AppDetailsProvider.applicationDetail(provider);
					// Install and update times stay null when no application detail is available.
					Long installedTime = detail == null ? null : detail.d;
					ApplicationDetail secondDetail = AppDetailsProvider.applicationDetail(provider);
					Long updatedTime = secondDetail == null ? null : secondDetail.e;
					Boolean freshInstall;
					try {
						PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
						// The install counts as fresh only when its first install time equals its
						// last update time. If the package lookup fails, it is treated as fresh.
						freshInstall = Boolean.valueOf(packageInfo.firstInstallTime == packageInfo.lastUpdateTime);
					} catch (PackageManager.NameNotFoundException e) {
						freshInstall = Boolean.TRUE;
					}
					boolean isFreshInstall = freshInstall.booleanValue();
					Object sentFreshInstall;
					if (priority > 3000) {
						sentFreshInstall = freshInstall;
					} else {
						sentFreshInstall = null;
					}
					Checks.requireValue(courierData, "courierData");
					RegistrationMessage message = new RegistrationMessage(token, manufacturer, model, osVersion, appVersion, appVersionCode, "2.6.4", 200600499, registrationCause, sentSignatures, sentInstaller, installedTime, updatedTime, (Boolean) sentFreshInstall, courierData);
					// Registration messages go out with IMMEDIATE priority.
					PostOffice.o(manager.postOffice, message, SendPriority.IMMEDIATE, false, null, 16);
				}
				return;
			}
			default: {
				co.brimevio.plus.analytics.i_2 source = (co.brimevio.plus.analytics.i_2) this.first;
				SessionFlow flow = (SessionFlow) this.second;
				Map sessions = (Map) input;
				Checks.requireParam(flow, "this$0");
				SessionFragment fragment = new SessionFragment(source.a, flow.clock.now(), flow.clock.now(), 0L, null, 16, null);
				String sessionKey = source.b;
				List fragments = (List) sessions.get(sessionKey);
				// A session key seen for the first time gets a new list holding just this
				// fragment.
				if (fragments == null) {
					sessions.put(sessionKey, BundleKeys.mutableListOf(new SessionFragment[]{fragment}));
				} else if (!fragments.isEmpty()) {
					// If the last fragment has the same id as the source, only that fragment's end
					// time is moved to now and nothing is appended. An empty list or a different
					// id appends the new fragment.
					if (Checks.areEqual(((SessionFragment) ListFunctions.last(fragments)).a, source.a)) {
						if (Checks.areEqual(((SessionFragment) ListFunctions.last(fragments)).a, source.a)) {
							((SessionFragment) ListFunctions.last(fragments)).b = flow.clock.now();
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
		}
	}

	@Override
	public Object apply(Object input) {
		switch (this.kind) {
			case 0: {
				ActivityGoalTracker tracker = (ActivityGoalTracker) this.first;
				Fragment fragment = (Fragment) this.second;
				ViewGoalData goalData = (ViewGoalData) input;
				Checks.requireParam(tracker, "this$0");
				Checks.requireParam(fragment, "$fragment");
				Checks.requireParam(goalData, "it");
				// The single goal is wrapped in a list so the fragment filter can match it.
				List goals = BundleKeys.listOf(goalData);
				tracker.filter.getClass();
				return FragmentFilter.matching(goals, fragment);
			}
			case 1: {
				co.brimevio.plus.datalytics.geofence.a_2 recorder = (co.brimevio.plus.datalytics.geofence.a_2) this.first;
				Throwable noError = (Throwable) this.second;
				GeofenceMessage message = (GeofenceMessage) input;
				ValueHolder<Object>[] properties = co.brimevio.plus.datalytics.geofence.a_2.i;
				Checks.requireParam(recorder, "this$0");
				Checks.requireParam(noError, "$noError");
				Checks.requireParam(message, "geofence");
				MessageTask source = recorder.c(message);
				KindedCallback mapper = new KindedCallback(1, noError);
				io.reactivex.internal.operators.single.a_2 mapped = new io.reactivex.internal.operators.single.a_2<>(source, mapper);
				MultiModeCallback fallback = new MultiModeCallback(6);
				// Errors from the mapped geofence task are handled by the fallback.
				return new ErrorHandlingTask<>(mapped, fallback, null);
			}
			case 3: {
				androidx.work.d_2 performer = (BrimevioTaskPerformer) this.first;
				TaskPerformerCallback callback = (TaskPerformerCallback) this.second;
				androidx.work.d_2.a_2 result = (androidx.work.d_2.a_2) input;
				Checks.requireParam(performer, "this$0");
				Checks.requireParam(callback, "$performer");
				Checks.requireParam(result, "result");
				if (Checks.areEqual(result, new androidx.work.d_2.a_2.b_2())) {
					// A retry that would reach the configured attempt limit is turned into a failure
					if (performer.d.b.b("%max_attempts_count") != -1 && performer.d.c + 2 >= performer.d.b.b("%max_attempts_count")) {
						callback.onMaximumRetriesReached(performer.d.b);
						return new androidx.work.d_2.a_2.a_3();
					}
				}
				return result;
			}
			case 5: {
				HttpCourier courier = (HttpCourier) this.first;
				HttpParcel parcel = (HttpParcel) this.second;
				String body = (String) input;
				Checks.requireParam(courier, "this$0");
				Checks.requireParam(parcel, "$parcel");
				Checks.requireParam(body, "it");
				try {
					HttpResult parsedResult = (HttpResult) courier.moshi.delegate.adapter(HttpResult.class).fromJson(body);
					// A body that parses to null, a result without message_id, or a non-zero code
					// each yields an error task instead of the parcel.
					if (parsedResult == null) {
						return MessageTask.error(new BrimevioHttpSyncException(Checks.concat(parcel.id, "Could not parse the http result for ")));
					}
					HttpResult result = parsedResult;
					int code = result.a;
					String messageId = result.c;
					if (messageId == null) {
						return MessageTask.error(new BrimevioHttpSyncException("Result has no message_id"));
					}
					if (code != 0) {
						String errorMessage = result.b;
						if (errorMessage == null) {
							errorMessage = "[NO MESSAGE]";
						}
						return MessageTask.error(new BrimevioHttpSyncException(new StringBuilder().append("Server failed to handle message. Code: ").append(code).append(" - ").append(errorMessage).toString()));
					}
					co.brimevio.plus.utils.log.a_2.b_2 sentLog = PusheLog.logger.j();
					sentLog.g("Http");
					sentLog.d(Checks.concat(" was sent", messageId));
					sentLog.c();
				} catch (Exception e) {
					co.brimevio.plus.utils.log.a_2.b_2 failureLog = PusheLog.logger.m();
					failureLog.g("Http");
					failureLog.d(Checks.concat(" is not converted to the result object", body));
					failureLog.e(LogLevel.DEBUG);
					failureLog.d = e;
					failureLog.c();
					return MessageTask.error(new BrimevioHttpSyncException("Failed to parse the result"));
				}
				// Reached only when the code is 0 and message_id is present.
				return MessageTask.just(parcel);
			}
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
		}
	}

	/**
	 * Releases whatever the mediator hands back.
	 */
	@Override
	public void onResult(Object input) {
		((Releasable) input).release();
	}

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

	@Override
	public boolean test(Object input) {
		TimeSpan now = (TimeSpan) this.first;
		TimeSpan defaultExpirationTime = (TimeSpan) this.second;
		UpstreamMessageRecord record = (UpstreamMessageRecord) input;
		Checks.requireParam(now, "$now");
		Checks.requireParam(defaultExpirationTime, "$defaultExpirationTime");
		Checks.requireParam(record, "it");
		TimeSpan elapsed = now.minus(record.message.ttl);
		TimeSpan expiration = record.time;
		if (expiration == null) {
			expiration = defaultExpirationTime;
		}
		// True when now minus the message ttl is at or past the record time, or past
		// defaultExpirationTime when the record has no time. For example, now 100 s and ttl 30 s
		// give 70 s, which is true against 60 s and false against 80 s.
		return elapsed.compareTo(expiration) >= 0;
	}
}
