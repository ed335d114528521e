package task

import androidx.work.BackoffPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import app.appinfo.TimeSpan
import app.brimevio.BrimevioComponent
import app.worker.ComponentRegistry
import app.worker.ConfigStore
import co.brimevio.plus.internal.ComponentNotAvailableException
import kotlin.reflect.KClass

/**
 * How an SDK task is scheduled on WorkManager: its unique id, the network it needs, its backoff
 * and what happens to a run that is still queued.
 */
abstract class TaskSpec {
    abstract fun task(): KClass<out TaskPerformerCallback>

    abstract fun taskId(): String

    open fun networkType(): NetworkType = NetworkType.NOT_REQUIRED

    open fun backoffPolicy(): BackoffPolicy? = null

    open fun backoffDelay(): TimeSpan? = null

    open fun existingWorkPolicy(): ExistingWorkPolicy = ExistingWorkPolicy.KEEP

    /** The SDK's configuration, from the core component. */
    fun config(): ConfigStore = ComponentRegistry.getComponent(BrimevioComponent::class.java)?.config()
        ?: throw ComponentNotAvailableException("core")
}
