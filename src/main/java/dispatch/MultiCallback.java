/*
 * Packs several unrelated RxJava callbacks into one class. The constructor stores an integer kind
 * plus two captured objects. accept or apply then switches on kind, casts first, second and the
 * input to the types that case expects, and runs that case's body. As a Consumer, kind 0 builds a
 * registration message from device, app and courier data and hands it to the post office. As a
 * Function, kinds 0, 1, 3 and 5 filter a goal against a fragment, wrap geofence registration with
 * an error fallback, cap worker retries, and turn an HTTP response body into a Single of the sent
 * parcel or an error.
 */
package dispatch;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;

import app.appinfo.AppDetailsProvider;
import app.callbacks.ActivityGoalTracker;
import app.callbacks.FragmentFilter;
import app.callbacks.ViewGoalData;
import co.brimevio.plus.internal.task.TaskWorker;
import co.brimevio.plus.messages.common.ApplicationDetail;
import co.brimevio.plus.messages.common.HttpResult;
import co.brimevio.plus.messages.downstream.GeofenceMessage;
import co.brimevio.plus.messages.upstream.RegistrationMessage;
import co.brimevio.plus.messaging.PostOffice;
import co.brimevio.plus.messaging.BrimevioHttpSyncException;
import co.brimevio.plus.messaging.SendPriority;
import co.brimevio.plus.utils.log.LogLevel;
import co.brimevio.plus.utils.log.Plogger;

import app.dispatch2.MultiModeCallback;
import app.dispatch2.RegistrationManager;
import app.logging.BrimevioLog;

import app.messaging2.HttpCourier;
import app.messaging2.HttpParcel;
import app.messaging2.OutboundCourier;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import io.reactivex.Single;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.internal.operators.single.SingleOnErrorReturn;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import co.brimevio.plus.datalytics.geofence.GeofenceManager;

import java.util.List;
import java.util.Map;

import androidx.work.ListenableWorker;

import task.TaskPerformerCallback;



/**
 * One class backing several callbacks; {@code kind} selects which body of
 * {@link #accept(Object)} and {@link #apply(Object)} runs.
 */
public final class MultiCallback implements
		Consumer,
		Function {
	/**
	 * Chooses the case. The same value means different things in accept and apply: kind 0 as a
	 * Consumer sends a registration, while kind 0 as a Function filters goals.
	 */
	public final int kind;
	/**
	 * Captured objects whose types depend on kind. Each case casts them, so a mismatched pairing
	 * fails with ClassCastException when the callback runs, not when it is built.
	 */
	public final Object first;
	public final Object second;

	/**
	 * Argument order is first, kind, second, which differs from the field order.
	 */
	public MultiCallback(Object first, int kind, Object second) {
		this.kind = kind;
		this.first = first;
		this.second = second;
	}

	@Override
	public void accept(Object input) {
		// Only kind 0 has a body here, so any other kind makes accept return without doing
		// anything.
		switch (this.kind) {
			case 0: {
				RegistrationManager manager = (RegistrationManager) this.first;
				String registrationCause = (String) this.second;
				Map courierData = (Map) input;
				Intrinsics.checkNotNullParameter(manager, "this$0");
				Intrinsics.checkNotNullParameter(registrationCause, "$registrationCause");
				// Without an outbound courier nothing is sent. The failure is only logged, so the
				// registration is dropped for this emission.
				OutboundCourier courier = manager.getCourierLounge().selectOutboundCourier();
				if (courier == null) {
					BrimevioLog.logger.warn("Registration", "Send courier is null. Can not proceed for sending messages");
				} else {
					// The courier's priority decides below whether the optional fields are filled.
					// A courier with priority 3500 gets signatures, installer and the
					// fresh-install flag, while one with exactly 3000 gets null for all three.
					int priority = courier.getPriority();
					String token = manager.getUserCredentials().getToken();
					manager.getConfigStore().getClass();
					String manufacturer = Build.MANUFACTURER;
					Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
					String model = Build.MODEL;
					Intrinsics.checkNotNullExpressionValue(model, "MODEL");
					String osVersion = Build.VERSION.RELEASE;
					Intrinsics.checkNotNullExpressionValue(osVersion, "RELEASE");
					AppDetailsProvider provider = manager.getAppDetailsProvider();
					String appVersion = AppDetailsProvider.Companion.getCurrentVersionName(provider);
					// A missing version name becomes an empty string and a missing version code
					// becomes 0, so the message never carries null for either.
					if (appVersion == null) {
						appVersion = "";
					}
					Long versionCode = AppDetailsProvider.Companion.getCurrentVersionCode(provider);
					long appVersionCode = versionCode == null ? 0L : versionCode.longValue();
					Context context = manager.getContext();
					String packageName = context.getPackageName();
					Intrinsics.checkNotNullExpressionValue(packageName, "fun getApplicationSignat\u2026 return emptyList()\n    }");
					List<String> signatures = provider.getSigningSignatures(packageName);
					// Newer couriers (above 3000) also receive signatures, installer and fresh-install flag
					List sentSignatures = (priority > 3000 ? 1 : 0) != 0 ? signatures : null;
					String installerLookupName = context.getPackageName();
					Intrinsics.checkNotNullExpressionValue(installerLookupName, "fun getInstallerPackageN\u2026ER_DIRECT\n        }\n    }");
					String installer = provider.getInstallerPackage(installerLookupName);
					String sentInstaller = (priority > 3000 ? 1 : 0) == 0 ? null : installer;
					ApplicationDetail detail = AppDetailsProvider.Companion.getCurrentApplicationDetail(provider);
					// Install and update times stay null when no application detail is available,
					// and they are sent whatever the courier priority.
					Long installedTime = detail == null ? null : detail.getFirstInstallTime();
					ApplicationDetail secondDetail = AppDetailsProvider.Companion.getCurrentApplicationDetail(provider);
					Long updatedTime = secondDetail == null ? null : secondDetail.getLastUpdateTime();
					Boolean freshInstall;
					// Fresh install means the package's first install time equals its last update
					// time, so it has never been updated. If the package lookup fails, the app is
					// treated as freshly installed.
					try {
						PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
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
					Intrinsics.checkNotNullExpressionValue(courierData, "courierData");
					// Fixed version values are passed alongside the cause captured in second and
					// the map received as input. The message is then queued with immediate
					// priority.
					RegistrationMessage message = new RegistrationMessage(token, manufacturer, model, osVersion, appVersion, appVersionCode, "2.6.4", 200600499, registrationCause, sentSignatures, sentInstaller, installedTime, updatedTime, (Boolean) sentFreshInstall, courierData);
					manager.getPostOffice().sendMessage(message, SendPriority.IMMEDIATE);
				}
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
				Intrinsics.checkNotNullParameter(tracker, "this$0");
				Intrinsics.checkNotNullParameter(fragment, "$fragment");
				Intrinsics.checkNotNullParameter(goalData, "it");
				// The single goal is wrapped in a one-element list so it can go through the
				// list-based FragmentFilter.matching call, whose result is returned as is.
				List goals = CollectionsKt.listOf(goalData);
				tracker.getGoalStore().getClass();
				return FragmentFilter.matching(goals, fragment);
			}
			case 1: {
				GeofenceManager recorder = (GeofenceManager) this.first;
				Throwable noError = (Throwable) this.second;
				GeofenceMessage message = (GeofenceMessage) input;
				Intrinsics.checkNotNullParameter(recorder, "this$0");
				Intrinsics.checkNotNullParameter(noError, "$noError");
				Intrinsics.checkNotNullParameter(message, "geofence");
				// Builds a deferred chain rather than registering now. The registration Single is
				// mapped by another callback that captures noError, and any error from that chain
				// is passed to the kind 6 fallback to produce a value instead of reaching the
				// subscriber.
				Single source = recorder.registerWithProviders(message);
				SingleMap mapped = new SingleMap<>(source, new callbacks.MultiCallback(1, noError));
				MultiModeCallback fallback = new MultiModeCallback(6);
				return new SingleOnErrorReturn<>(mapped, fallback, null);
			}
			case 3: {
				ListenableWorker performer = (TaskWorker) this.first;
				TaskPerformerCallback callback = (TaskPerformerCallback) this.second;
				ListenableWorker.Result result = (ListenableWorker.Result) input;
				Intrinsics.checkNotNullParameter(performer, "this$0");
				Intrinsics.checkNotNullParameter(callback, "$performer");
				Intrinsics.checkNotNullParameter(result, "result");
				// Only a retry result is examined. Success and failure results pass through
				// unchanged.
				if (Intrinsics.areEqual(result, ListenableWorker.Result.retry())) {
					// A retry that would reach the configured attempt limit is turned into a failure
					if (performer.getInputData().getInt("%max_attempts_count", -1) != -1 && performer.getRunAttemptCount() + 1 >= performer.getInputData().getInt("%max_attempts_count", -1)) {
						// With a limit of 3, a worker on run attempt count 2 computes 2 + 1 >= 3,
						// so it notifies the callback with its input data and fails here. Count 1
						// gives 2 < 3 and keeps the retry. A missing key reads as -1 and disables
						// the limit.
						callback.onMaximumRetriesReached(performer.getInputData());
						return ListenableWorker.Result.failure();
					}
				}
				return result;
			}
			case 5: {
				HttpCourier courier = (HttpCourier) this.first;
				HttpParcel parcel = (HttpParcel) this.second;
				String body = (String) input;
				Intrinsics.checkNotNullParameter(courier, "this$0");
				Intrinsics.checkNotNullParameter(parcel, "$parcel");
				Intrinsics.checkNotNullParameter(body, "it");
				try {
					// The body is parsed as JSON with the courier's Moshi adapter. Every problem
					// is returned as a Single.error carrying BrimevioHttpSyncException rather than
					// thrown, so the caller's chain sees it as an error signal.
					HttpResult parsedResult = courier.getMoshi().adapter(HttpResult.class).fromJson(body);
					if (parsedResult == null) {
						return Single.error(new BrimevioHttpSyncException(Intrinsics.stringPlus("Could not parse the http result for ", parcel.getParcelId())));
					}
					HttpResult result = parsedResult;
					int code = result.getStatus();
					String messageId = result.getMessageId();
					if (messageId == null) {
						return Single.error(new BrimevioHttpSyncException("Result has no message_id"));
					}
					// Status 0 is success. Any other status fails; for example, status 5 with no
					// message gives the text "Server failed to handle message. Code: 5 - [NO
					// MESSAGE]".
					if (code != 0) {
						String errorMessage = result.getMessage();
						if (errorMessage == null) {
							errorMessage = "[NO MESSAGE]";
						}
						return Single.error(new BrimevioHttpSyncException(new StringBuilder().append("Server failed to handle message. Code: ").append(code).append(" - ").append(errorMessage).toString()));
					}
					Plogger.LogItem sentLog = BrimevioLog.logger.newDebugItem();
					sentLog.addTags("Http");
					sentLog.setMessage(Intrinsics.stringPlus(messageId, " was sent"));
					sentLog.submit();
				} catch (Exception e) {
					Plogger.LogItem failureLog = BrimevioLog.logger.newWarnItem();
					failureLog.addTags("Http");
					failureLog.setMessage(Intrinsics.stringPlus(body, " is not converted to the result object"));
					failureLog.setLevel(LogLevel.DEBUG);
					failureLog.setThrowable(e);
					failureLog.submit();
					return Single.error(new BrimevioHttpSyncException("Failed to parse the result"));
				}
				// Success emits the original parcel, not the parsed result, so downstream code
				// keeps working with the parcel it sent.
				return Single.just(parcel);
			}
			// apply's default (the datatransport event-store query) is in MultiCallbackLibraryCases; an unlisted kind gets null.
		}
		return null;
	}
}
