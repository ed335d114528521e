/*
 * Callers depend only on these four methods, not on an implementation.
 */
package app.popup;

import android.widget.ListView;

/**
 * 可显示、可关闭并提供其列表视图的弹出列表。
 */
public interface ListPopup {
   void show();

   void dismiss();

   boolean isShowing();

   ListView getListView();
}
