/*
 * Routes a view click to one of five handlers chosen by kind. The types of target and extra depend
 * on kind: 0 checks a verification code, 1 and 2 forward a list item to an adapter callback, 3
 * toggles video full screen, and any other kind runs a popup item's action. Both objects are cast
 * only when the click arrives, so a mismatched pairing fails with a ClassCastException at that
 * moment, not at construction. Each branch works on the objects' own fields and keeps no state of
 * its own.
 */
package app.ui.listener;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.mivivel.altafi.tvonline.R;
import com.mivivel.altafi.tvonline.domain.model.TvGlobalItem;
import com.mivivel.altafi.tvonline.domain.model.TvRadioItem;
import com.mivivel.altafi.tvonline.ui.auth.VerifyActivity;
import com.mivivel.altafi.tvonline.ui.main.MainActivity;
import com.mivivel.altafi.tvonline.ui.video.VideoActivity;
import com.mivivel.altafi.tvonline.utils.CustomToolbar;
import com.mivivel.altafi.tvonline.utils.PopupUtil;

import app.ui2.UiUtilsKt;
import app.ui2.ViewVisibility;

import app.ui.binding.VerifyBinding;
import app.ui.binding.VideoActivityBinding;
import app.tvlist.GlobalTvAdapter2;
import app.tvlist.TvRadioAdapter;
import app.tvonline.storage.TvPreferences;

import kotlin.jvm.functions.Function1;

import kotlin.text.StringsKt;

import app.preferences.PreferenceStore;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Primary object for the branch: a VerifyBinding for kind 0, an adapter for kinds 1 and 2, a
     * VideoActivity for kind 3, and a PopupUtil.PopupItem otherwise.
     */
    public final Object target;
    /**
     * Second object for the branch: the VerifyActivity, the clicked item, the video binding, or
     * the PopupWindow to close.
     */
    public final Object extra;
    public final int kind;

    public ActionClickListener(Object target, int kind, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        // Only kind 3 uses this; it is cleared when the activity is not in full screen, so a
        // nonzero value means leave full screen.
        int flag = 1;
        switch (this.kind) {
            case 0: {
                final VerifyBinding binding = (VerifyBinding) this.target;
                VerifyActivity activity = (VerifyActivity) this.extra;
                // These checks throw NullPointerException if either object is null, before any
                // field is read.
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                Intrinsics.checkNotNullParameter(activity, "this$0");
                EditText editText = binding.edtCode.getEditText();
                // If the field has no EditText, String.valueOf yields the text "null", which
                // passes the empty check and is then compared to the code.
                String text = String.valueOf(editText != null ? editText.getText() : null);
                boolean notEmpty = false;
                // Surrounding whitespace is dropped, so " 1234 " matches a stored code of "1234",
                // and input made only of spaces counts as empty.
                String code = StringsKt.trim(text).toString();
                if (code.length() != 0) {
                    notEmpty = true;
                }
                if (notEmpty) {
                    if (Intrinsics.areEqual(activity.code, code)) {
                        TvPreferences cache = activity.getCache();
                        // Joins manufacturer, model, release and phone with commas; for example,
                        // maker "Acme", model "M1", release "13" and phone p give
                        // "Acme,M1,Android=13,p".
                        String deviceInfo = Build.MANUFACTURER + ',' + Build.MODEL + ",Android=" + Build.VERSION.RELEASE + ',' + activity.phone;
                        Intrinsics.checkNotNullParameter(deviceInfo, "value");
                        String simpleName = String.class.getSimpleName();
                        PreferenceStore preferenceStore = cache.secureStore;
                        // The encoder may return null; in that case nothing is saved, but
                        // navigation to MainActivity still happens.
                        String encoded = preferenceStore.encoder.encode(deviceInfo);
                        if (encoded != null) {
                            // Saved under the cache's token key, with the type name "String"
                            // passed alongside.
                            preferenceStore.storage.save(cache.tokenKey, encoded, simpleName);
                        }
                        // The transition call must follow startActivity to apply to it, and finish
                        // then removes verification from the back stack.
                        activity.startActivity(new Intent(activity, MainActivity.class));
                        activity.overridePendingTransition(R.anim.animate_zoom_enter, R.anim.animate_zoom_exit);
                        activity.finish();
                        break;
                    } else {
                        // A code that does not match leaves the activity open and only shows the
                        // alert.
                        UiUtilsKt.showErrorAlert(activity, activity.getString(R.string.verify_correct));
                    }
                } else {
                    UiUtilsKt.showErrorAlert(activity, activity.getString(R.string.verify_error));
                }
                break;
            }
            case 1: {
                GlobalTvAdapter2 adapter = (GlobalTvAdapter2) this.target;
                TvGlobalItem movie = (TvGlobalItem) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(movie, "$movie");
                // When no callback is set, the click is ignored.
                Function1 clickListener = adapter.itemClickListener;
                if (clickListener != null) {
                    clickListener.invoke(movie);
                    break;
                }
                break;
            }
            case 2: {
                TvRadioAdapter adapter = (TvRadioAdapter) this.target;
                TvRadioItem movie = (TvRadioItem) this.extra;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(movie, "$movie");
                Function1 clickListener = adapter.onItemClick;
                if (clickListener != null) {
                    clickListener.invoke(movie);
                    break;
                }
                break;
            }
            case 3: {
                VideoActivity activity = (VideoActivity) this.target;
                final VideoActivityBinding binding = (VideoActivityBinding) this.extra;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Intrinsics.checkNotNullParameter(binding, "$this_apply");
                // isFullScreen is flipped in each branch, so successive clicks alternate between
                // entering and leaving full screen.
                if (!activity.isFullScreen) {
                    flag = 0;
                }
                if (flag != 0) {
                    CustomToolbar toolbar = binding.toolbar;
                    Intrinsics.checkNotNull(toolbar, "toolbar");
                    ViewVisibility.show(toolbar);
                    activity.isFullScreen = false;
                    // UNSPECIFIED hands orientation back to the system instead of forcing
                    // portrait.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
                } else {
                    CustomToolbar toolbar = binding.toolbar;
                    Intrinsics.checkNotNull(toolbar, "toolbar");
                    ViewVisibility.hide(toolbar);
                    activity.isFullScreen = true;
                    // Entering full screen hides the toolbar and locks the screen to landscape.
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            }
            default: {
                PopupUtil.PopupItem item = (PopupUtil.PopupItem) this.target;
                PopupWindow popupWindow = (PopupWindow) this.extra;
                Intrinsics.checkNotNullParameter(item, "$item");
                Intrinsics.checkNotNullParameter(popupWindow, "$popupWindow");
                // The item's action runs before the popup is dismissed.
                item.getOnclick().invoke();
                popupWindow.dismiss();
                break;
            }
        }
    }
}
