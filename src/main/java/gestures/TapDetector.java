package gestures;

/**
 * Tells a repeat tap from a single one. The touch handler clears repeatTap when more than 300 ms passed since
 * lastTapTime, calls onTap, then sets repeatTap and stamps lastTapTime, so onTap sees whether this tap followed
 * the previous one closely.
 */
public abstract class TapDetector {
    public long lastTapTime;
    public boolean repeatTap;

    public abstract void onTap();
}
