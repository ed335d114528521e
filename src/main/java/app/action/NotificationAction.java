package app.action;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import actions.ActionExecutor;

import co.brimevio.plus.notification.actions.ActionContext;
import co.brimevio.plus.notification.ui.PopupDialogActivity;
import co.brimevio.plus.notification.ui.WebViewActivity;

/**
 * What a notification or one of its buttons does when clicked: "A" (or none) opens the app, "U"
 * opens {@link #url}, "D" shows {@link PopupDialogActivity} with {@link #title} and
 * {@link #content}, "W" shows {@link #url} in {@link WebViewActivity}. Its JSON is read by Moshi's
 * reflective adapter, so it keeps a no-argument constructor.
 */
public final class NotificationAction implements ActionExecutor {
    public String type;
    public String url;
    public String title;
    public String content;

    @Override
    public void execute(ActionContext actionContext) {
        Context context = actionContext.context;
        Intent intent;
        if ("U".equals(type)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        } else if ("D".equals(type)) {
            intent = new Intent(context, PopupDialogActivity.class);
            intent.putExtra("action", actionContext.moshi.adapter(NotificationAction.class).toJson(this));
        } else if ("W".equals(type)) {
            intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
        } else {
            intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (intent == null) {
                return;
            }
        }
        intent.putExtra("brimevio_notif_message_id", actionContext.notification.getMessageId());
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
