package app.popup;

import androidx.appcompat.widget.i0_2;

/**
 * 可显示、可关闭并提供其列表视图的弹出列表。
 */
public interface ListPopup {
   void show();

   void dismiss();

   boolean isShowing();

   i0_2 getListView();
}
