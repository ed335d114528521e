package app.deviceinfo

/** The keys of a collected location. */
object AppLocationKeys {
    const val lat = "lat"
    const val lang = "long"
    const val alt = "alt"
    const val accuracy = "accuracy"
    const val speed = "speed"
    const val time = "time"
    const val provider = "provider"
}
