package widget;

/**
 * A click target that handles its own clicks: the default kind of ClickActionListener hands the click to it.
 */
public interface ClickReceiver {

    void handleClick();
}
