package app.deviceinfo

import app.messaging2.DataProvider
import io.reactivex.Single as MessageTask

/**
 * This DataProvider always provides the same static data.
 *
 * @param data The data that should be provided.
 */
class StaticInfoCollector(val data: Map<String, Any>) : DataProvider() {

    /**
     * @return A MessageTask containing the static data.
     */
    override fun collectData(): MessageTask<Map<String, Any?>> {
        // Emits the map given at construction on every call; nothing is computed per call.
        return MessageTask.just(data)
    }
}
