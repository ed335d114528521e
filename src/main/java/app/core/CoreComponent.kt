package app.core

import app.brimevio.BrimevioComponent
import app.worker.ConfigStore
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.internal.task.TaskScheduler
import javax.inject.Provider

/** The parts of the core component that a module takes, each read from it when asked for. */
object CoreComponent {
    class ConfigStoreProvider(private val core: BrimevioComponent) : Provider<ConfigStore> {
        override fun get() = core.configStore
    }

    class LifecycleProvider(private val core: BrimevioComponent) : Provider<BrimevioLifecycle> {
        override fun get() = core.lifecycle
    }

    class SchedulerProvider(private val core: BrimevioComponent) : Provider<TaskScheduler> {
        override fun get() = core.taskScheduler
    }
}
