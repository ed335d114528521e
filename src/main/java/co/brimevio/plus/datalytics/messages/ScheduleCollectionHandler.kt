/*
 * Callable handler that passes each collection-schedule message, along with the datalytics module,
 * to the config provider's applyCollectionSchedule.
 */
package co.brimevio.plus.datalytics.messages

import co.brimevio.plus.datalytics.DatalyticsModule
import co.brimevio.plus.datalytics.messages.downstream.ScheduleCollectionMessage
import config.ConfigProvider
import app.di2.ProviderFactory

class ScheduleCollectionHandler(
    private val outer: ProviderFactory,
    private val datalytics: DatalyticsModule
) : (ScheduleCollectionMessage) -> Unit {
    /**
     * The cast throws ClassCastException unless the factory's configProvider really is a
     * ConfigProvider.
     */
    override fun invoke(msg: ScheduleCollectionMessage) {
        (outer.configProvider as ConfigProvider).applyCollectionSchedule(datalytics, msg)
    }
}
