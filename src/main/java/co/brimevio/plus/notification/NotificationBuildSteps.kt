/*
 * Each step class is a Callable bound to one NotificationBuilder, one NotificationCompat.Builder
 * and one NotificationBuildStep; calling it fetches the registered notification component's
 * controller, asks it for its step list for those builders, and runs the work paired with the
 * bound step. DialogIcon is the one class that is not a Step.
 */
package co.brimevio.plus.notification

import androidx.core.app.NotificationCompat
import app.notification.NotificationBuilder
import app.worker.ComponentRegistry
import co.brimevio.plus.internal.ComponentNotAvailableException
import notification.component.NotificationComponent
import java.util.concurrent.Callable

/**
 * The build steps by name. Each runs on [Step.builder] the work that the module's controller
 * (NotificationController.steps) does for its step; a step it has no work for does nothing.
 */
object NotificationBuildSteps {
    /**
     * A missing component or controller throws ComponentNotAvailableException, and any exception
     * from the step's work passes through to whoever calls call().
     */
    open class Step(val notificationBuilder: NotificationBuilder, val builder: NotificationCompat.Builder, val step: NotificationBuildStep) : Callable<Unit> {
        override fun call() {
            val controller = ComponentRegistry.getComponent(NotificationComponent::class.java)?.getNotificationController()
                ?: throw ComponentNotAvailableException("notification")
            // The list is rebuilt on every call and only the first match runs: for Led and a list
            // of (CONTENT, f), (LED, g), (LED, h), only g is invoked; with no LED entry the call
            // returns without effect.
            controller.steps(notificationBuilder, builder).firstOrNull { it.first == step }?.second?.invoke()
        }
    }

    /**
     * Each subclass only fixes the step constant passed to Step.
     */
    class ActionIntent(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.ACTION_INTENT)
    class DismissIntent(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.DISMISS_INTENT)
    class BackgroundImage(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.BACKGROUND_IMAGE)
    class Content(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.CONTENT)
    class BigContent(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.BIG_CONTENT)
    class Image(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.IMAGE)
    class SmallIcon(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.SMALL_ICON)
    /** The small icon set again when the step already completed: the builder is new, so it has none yet. */
    class SmallIconFallback(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.SMALL_ICON)
    class Icon(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.ICON)
    /** The module shows no dialog icon: nothing to build. */
    class DialogIcon(val notificationBuilder: NotificationBuilder) : Callable<Unit> {
        /**
         * Never touches the component registry, so it cannot throw even when no notification
         * component is registered.
         */
        override fun call() {}
    }
    class Buttons(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.BUTTONS)
    class Ticker(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.TICKER)
    class AutoCancel(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.AUTO_CANCEL)
    class OnGoing(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.ON_GOING)
    class ChannelId(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.CHANNEL_ID)
    class Led(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.LED)
    class Sound(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.SOUND)
    class Badge(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.BADGE)
    class Priority(n: NotificationBuilder, b: NotificationCompat.Builder) : Step(n, b, NotificationBuildStep.PRIORITY)
}
