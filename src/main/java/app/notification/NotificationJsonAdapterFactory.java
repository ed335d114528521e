/*
 * Lets a Moshi instance read and write NotificationButton and NotificationMessage with their own
 * adapters. Every other type gets null, so Moshi moves on to its remaining factories. The
 * annotation set is ignored, so only the type decides the match.
 */
package app.notification;

import co.brimevio.plus.notification.messages.downstream.NotificationButton;
import co.brimevio.plus.notification.messages.downstream.NotificationButtonJsonAdapter;
import co.brimevio.plus.notification.messages.downstream.NotificationMessage;
import co.brimevio.plus.notification.messages.downstream.NotificationMessageJsonAdapter;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.lang.reflect.Type;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationJsonAdapterFactory implements JsonAdapter.Factory {
  @Override // com.squareup.moshi.JsonAdapter.Factory
  public final JsonAdapter create(Type type, Set set, Moshi moshi) {
    // Matching is by equality with the Class object, so a subclass or a parameterized type also
    // falls through to null.
    if (Intrinsics.areEqual(type, NotificationButton.class)) {
        Intrinsics.checkNotNullExpressionValue(moshi, "moshi");
        return new NotificationButtonJsonAdapter(moshi);
    } else if (Intrinsics.areEqual(type, NotificationMessage.class)) {
      Intrinsics.checkNotNullExpressionValue(moshi, "moshi");
      return new NotificationMessageJsonAdapter(moshi);
    } else {
      return null;
    }
  }
}
