package app.zoom

/**
 * A modifiable pair of scaled (x, y) coordinates.
 * [toAbsolute] divides them by the given zoom to get an [AbsolutePoint].
 */
public data class ScaledPoint constructor(
    @JvmField public var x: Float = 0f,
    @JvmField public var y: Float = 0f,
) {
    public fun toAbsolute(zoom: Float): AbsolutePoint {
        val result = AbsolutePoint()
        // For example, (50, 20) at zoom 2 gives (25, 10). A zoom of 0 yields infinity or NaN.
        result.set(x / zoom, y / zoom)
        return result
    }
}
