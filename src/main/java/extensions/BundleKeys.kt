package extensions

import app.worker.ConfigStore

object BundleKeys {
    /** The most messages that one parcel holds. */
    @JvmStatic
    fun maxParcelSize(config: ConfigStore): Int = config.getInteger("max_parcel_size", 100)
}
