package app.deviceinfo

import app.messaging2.DataProvider
import io.reactivex.Single

/**
 * This DataProvider always provides the same static data.
 *
 * @param data The data that should be provided.
 */
class StaticInfoCollector(val data: Map<String, Any>) : DataProvider() {

    /**
     * @return A Single containing the static data.
     */
    override fun collectData(): Single<Map<String, Any?>> {
        // Emits the map given at construction on every call; nothing is computed per call.
        return Single.just(data)
    }
}
