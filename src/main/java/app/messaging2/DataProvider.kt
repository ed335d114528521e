package app.messaging2

import co.brimevio.plus.internal.ComponentNotAvailableException
import io.reactivex.Single

/**
 * collectData may throw or emit an error; DataProviderMessage turns both into an empty result.
 */
abstract class DataProvider {
    /**
     * Must return a task that emits the collected data. The emitted fields are merged into the
     * upstream message.
     */
    @Throws(ComponentNotAvailableException::class)
    abstract fun collectData(): Single<Map<String, Any?>>
}
