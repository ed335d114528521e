package app.zoom

/**
 * A modifiable pair of absolute (x, y) coordinates.
 */
public data class AbsolutePoint constructor(
    @JvmField public var x: Float = 0f, @JvmField public var y: Float = 0f,
) {
    /**
     * Returns a new point and leaves both operands unchanged, unlike set.
     */
    public operator fun plus(absolutePoint: AbsolutePoint): AbsolutePoint {
        return AbsolutePoint(
            x = x + absolutePoint.x,
            y = y + absolutePoint.y
        )
    }

    /**
     * Modifies this object to represent the given coordinates.
     *
     * @param x new X value
     * @param y new Y value
     */
    public operator fun set(x: Float, y: Float) {
        // Mutates in place, so every holder of this instance sees the new values.
        this.x = x
        this.y = y
    }

    /**
     * Modifies this instance so that its x and y values are the same
     * as the source's.
     *
     * @param absolutePoint another AbsolutePoint
     */
    public fun setFrom(absolutePoint: AbsolutePoint) {
        set(absolutePoint.x, absolutePoint.y)
    }
}
