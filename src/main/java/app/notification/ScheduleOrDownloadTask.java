/*
 * Runs one of two blocking jobs for NotificationController, chosen by the type code. Code 0 sets
 * an RTC_WAKEUP alarm that later broadcasts the message, serialized to JSON with the controller's
 * Moshi wrapper, to ScheduledNotificationReceiver. Any other code downloads the image at the
 * message's url through the controller's FileDownloader. Both jobs use the controller's context,
 * and each returns its result so the caller's reactive chain can continue.
 */
package app.notification;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import co.brimevio.plus.notification.ScheduledNotificationReceiver;
import co.brimevio.plus.notification.messages.downstream.NotificationMessage;
import co.brimevio.plus.utils.FileDownloader;
import co.brimevio.plus.utils.log.Plogger;

import kotlin.Unit;

import java.util.Calendar;
import java.util.concurrent.Callable;

import kotlin.Pair;

import app.logging.BrimevioLog;

import kotlin.jvm.internal.Intrinsics;

import util.BundleKeys;

public final class ScheduleOrDownloadTask implements Callable {
  public final int type;
  public final NotificationMessage message;
  public final NotificationController owner;

  public ScheduleOrDownloadTask(NotificationMessage notificationMessage, NotificationController notificationController, int type) {
    this.type = type;
    this.message = notificationMessage;
    this.owner = notificationController;
  }

  @Override // java.util.concurrent.Callable
  public final Object call() {
    int type = this.type;
    AlarmManager alarmManager = null;
    java.lang.Object obj = null;
    NotificationController notificationController = this.owner;
    NotificationMessage notificationMessage = this.message;
    switch (type) {
      case 0:
        Intrinsics.checkNotNullParameter(notificationMessage, "$message");
        Intrinsics.checkNotNullParameter(notificationController, "this$0");
        // The hash of this id becomes the PendingIntent request code. Scheduling the same message
        // id again therefore reuses one PendingIntent, and FLAG_UPDATE_CURRENT swaps in the new
        // extras instead of adding a second alarm.
        String wrapperId = BundleKeys.idOf(notificationMessage.id);
        Context context = notificationController.context;
        Object systemService = context.getSystemService("alarm");
        // If the service is missing or is not an AlarmManager, obj stays null and no alarm is set,
        // but the debug log below is still written.
        if (systemService instanceof AlarmManager) {
          alarmManager = (AlarmManager) systemService;
          obj = alarmManager;
        }
        Intent intent = new Intent(context, ScheduledNotificationReceiver.class);
        intent.putExtra("message", notificationController.moshi.moshi.adapter(NotificationMessage.class).toJson(notificationMessage));
        PendingIntent broadcast = PendingIntent.getBroadcast(context, wrapperId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Calendar calendar = Calendar.getInstance();
        // The alarm fires at this wall-clock time in milliseconds. Calendar.setTime throws on a
        // null scheduledTime.
        calendar.setTime(notificationMessage.scheduledTime);
        if (obj != null) {
          alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), broadcast);
        }
        Plogger plogger = BrimevioLog.logger;
        Pair[] pairs = new Pair[2];
        pairs[0] = new Pair("Wrapper Id", wrapperId);
        String time = String.valueOf(calendar.getTime());
        pairs[1] = new Pair("Time", time);
        plogger.debug("Notification", "Notification has been scheduled", pairs);
        return Unit.INSTANCE;
      default:
        Intrinsics.checkNotNullParameter(notificationMessage, "$message");
        Intrinsics.checkNotNullParameter(notificationController, "this$0");
        FileDownloader fileDownloader = notificationController.downloader;
        String url = notificationMessage.url;
        // With no url the job returns null. Otherwise it first tries the density-specific icon
        // URL. Any exception from resolving or downloading that URL falls back to the raw url, and
        // an exception from that download reaches the caller.
        if (url != null) {
          try {
            obj = fileDownloader.download(androidx.activity.q_2.getIconUrlForDensity(notificationController.context, url));
          } catch (Exception unused) {
            obj = fileDownloader.download(url);
          }
        }
        return obj;
    }
  }
}
