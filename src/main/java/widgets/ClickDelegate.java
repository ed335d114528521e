package widgets;

import android.view.View;

/**
 * A click target that handles its own clicks: the default kind of the merged-lambda click classes hands the click to it.
 */
public interface ClickDelegate {

    void handleClick(View view);

    static void handleClick(ClickDelegate delegate, View view) {
        delegate.handleClick(view);
    }
}
