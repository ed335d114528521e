/*
 * Extends the worker-level component with getters that the datalytics code reads from its
 * dependency graph. It also adds one member-injection method that fills the injected fields of an
 * existing collection task.
 */
package app.component

import app.di2.ProviderFactory
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.datalytics.DatalyticsModule
import co.brimevio.plus.datalytics.geofence.GeofenceManager
import co.brimevio.plus.datalytics.tasks.DatalyticsCollectionTask
import co.brimevio.plus.messaging.PostOffice
import tasks.TaskRunner

/** The datalytics module's component, built from the core component. */
interface AppComponent : app.worker.AppComponent {
    fun getLifecycle(): BrimevioLifecycle

    fun getTaskRunner(): TaskRunner

    fun getDatalyticsTasks(): DatalyticsModule

    fun getPostOffice(): PostOffice

    fun getGeofenceTracker(): ProviderFactory

    fun getGeofenceManager(): GeofenceManager

    /**
     * Fills the injected members of a task instance that was created outside the component.
     */
    fun injectDatalyticsTask(task: DatalyticsCollectionTask)
}
