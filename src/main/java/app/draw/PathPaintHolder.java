/*
 * Holds a Path and a Paint set up for solid black anti-aliased fill, plus an optional listener
 * that starts as null.
 */
package app.draw;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

public final class PathPaintHolder {
    public final Path path = new Path();
    public final Paint paint = schemeColorFilter(new Paint(Paint.ANTI_ALIAS_FLAG));
    public Listener listener = null;

    public PathPaintHolder() {
    }

    /**
     * Sets black FILL with a stroke width of 1; the width only takes effect if the style is later
     * changed to a stroking one.
     */
    private Paint schemeColorFilter(Paint paint) {
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(1F);
        return paint;
    }

    public interface Listener {

    }
}
