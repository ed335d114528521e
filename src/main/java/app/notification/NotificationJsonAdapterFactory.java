package app.notification;

import co.brimevio.plus.notification.NotificationJsonHelper;
import co.brimevio.plus.notification.messages.downstream.NotificationButton;
import co.brimevio.plus.notification.messages.downstream.NotificationButtonJsonAdapter;
import co.brimevio.plus.notification.messages.downstream.NotificationMessage;
import co.brimevio.plus.notification.messages.downstream.NotificationMessageJsonAdapter;

import com.squareup.moshi.JsonAdapter;
import app.worker.Moshi;

import java.lang.reflect.Type;
import java.util.Set;

import runtime.Checks;

public final class NotificationJsonAdapterFactory implements JsonAdapter.Factory {
  @Override // com.squareup.moshi.JsonAdapter.Factory
  public final JsonAdapter create(Type type, Set set, Moshi moshi) {
    NotificationJsonHelper notificationJsonHelper = NotificationJsonHelper.INSTANCE;
    if (Checks.areEqual(type, NotificationButton.class)) {
        Checks.checkNotNullExpressionValue(moshi, "moshi");
        // A new adapter instance is built on every matching call.
        NotificationButtonJsonAdapter buttonAdapter = new NotificationButtonJsonAdapter(moshi);
        return buttonAdapter;
    } else if (Checks.areEqual(type, NotificationMessage.class)) {
      Checks.checkNotNullExpressionValue(moshi, "moshi");
      NotificationMessageJsonAdapter messageAdapter = new NotificationMessageJsonAdapter(moshi);
        return messageAdapter;
    } else {
      return null;
    }
  }
}
