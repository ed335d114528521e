/*
 * Holds one rectangle as four int edges, stored as given with no check that left <= right or top
 * <= bottom.
 */
package app.mp4;

public final class Bounds {

    public final int left;
    public final int top;
    public final int right;
    public final int bottom;

    public Bounds(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;

    }
}
