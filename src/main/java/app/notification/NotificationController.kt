/*
 * Takes each incoming notification message and either defers it or builds and shows it now. A
 * message timed for later goes to ScheduleOrDownloadTask on the computation scheduler; when that
 * completes, the message id is stored in the badge storage's map under the key util.idOf gives for
 * its id. Any other message gets one NotificationBuilder, which runs the ordered work from steps()
 * through runStep. The failed steps' errors are merged into one NotificationBuildException, then
 * the notification is finalized and the sound prepared. handleMessage subscribes again on that
 * exception, and passes the result to NotificationShower or the error to MultiModeErrorHandler.
 */
package app.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaPlayer
import android.net.Uri
import androidx.core.app.NotificationCompat
import app.action.NotificationAction
import app.factory.MultiModeErrorHandler
import app.appinfo.AppDetailsProvider
import app.logging.BrimevioLog
import app.worker.AppSchedulers
import app.worker.BrimevioMoshi
import app.worker.ConfigStore
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.notification.NotificationActionService
import co.brimevio.plus.notification.NotificationErrorType
import co.brimevio.plus.notification.NotificationBuildException
import co.brimevio.plus.notification.NotificationBuildStep
import co.brimevio.plus.notification.NotificationStatus
import co.brimevio.plus.notification.NotificationSoundException
import co.brimevio.plus.notification.messages.downstream.NotificationMessage
import co.brimevio.plus.utils.BrimevioStorage
import co.brimevio.plus.utils.FileDownloader
import co.brimevio.plus.utils.rx.subscribeSafely
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import scheduling.Scheduler

/**
 * Shows the notification messages that reach the device: a message with a scheduled time in the
 * future is set on AlarmManager; any other is built step by step on the SDK's channel and shown.
 * A build that fails is tried again, so each failing step is counted until its maximum attempts
 * are reached and it is skipped; a build that can't be finished is reported as failed.
 */
class NotificationController(
    @JvmField val context: Context,
    val dependencies: NotificationDependencies,
    @JvmField val statusReporter: NotificationStatusReporter,
    val interactionTracker: NotificationInteractionTracker,
    val config: Scheduler,
    val taskScheduler: TaskScheduler,
    @JvmField val moshi: BrimevioMoshi,
    val settings: NotificationSettings,
    val badgeStorage: NotificationBadgeStorage,
    @JvmField val errorReporter: NotificationErrorTracker,
    val lifecycle: BrimevioLifecycle,
    val appDetailsProvider: AppDetailsProvider,
    @JvmField val downloader: FileDownloader,
    val configStore: ConfigStore,
    storage: BrimevioStorage
) {
    /** Message ids of the notifications shown, kept for a week. */
    val shownMessages: BrimevioStorage.StoredMap<Int> =
        storage.createStoredMap("shown_notifications", Int::class.javaObjectType, null, androidx.activity.q_2.ofDays(7L))

    /**
     * Returns nothing: the outcome of each path is handled inside its own subscription.
     */
    fun handleMessage(message: NotificationMessage) {
        val scheduledTime = message.scheduledTime
        // Only a time strictly later than now defers the message; a null or past time shows it at
        // once.
        if (scheduledTime != null && scheduledTime.time > System.currentTimeMillis()) {
            // Kind 0 of ScheduleOrDownloadTask runs here; the map entry is written only in
            // onComplete, so a failed task leaves no entry.
            Completable.fromCallable(ScheduleOrDownloadTask(message, this, 0))
                .subscribeOn(AppSchedulers.computation)
                .subscribeSafely(onComplete = { badgeStorage.storedMap[util.idOf(message.id)] = message.messageId })
            return
        }
        // Single.defer calls buildNotification again on every retry, but always with this same
        // builder instance.
        val builder = NotificationBuilder(message, context, settings, errorReporter, downloader, configStore, moshi)
        // A non-blank tag decides the id, so every message carrying the same tag gets the same
        // notification id; with a blank or null tag the message id's hash is used.
        val notificationId = if (message.tag?.isNotBlank() == true) message.tag.hashCode() else message.messageId.hashCode()
        // retry has no count: it resubscribes for every NotificationBuildException, and any other
        // error type goes to onError.
        Single.defer { buildNotification(builder) }
            .retry { error -> error is NotificationBuildException }
            .subscribeOn(AppSchedulers.computation)
            .subscribeSafely(
                onError = { error ->
                    BrimevioLog.error("Notification", "Building the notification failed", error, "Message Id" to message.messageId)
                    MultiModeErrorHandler(this, 3, message).accept(error)
                },
                onSuccess = { NotificationShower(message, this, notificationId).accept(it) }
            )
    }

    /**
     * Runs every step on a new builder; the errors of the steps that failed make one
     * [NotificationBuildException]. Then the notification is built (FINALIZE) and its sound
     * prepared (SOUND_DOWNLOAD).
     */
    fun buildNotification(builder: NotificationBuilder): Single<Notification> {
        // The channel is created before the compat builder that names CHANNEL_ID, with the app's
        // label as its name and the message's LED color.
        builder.createChannel(CHANNEL_ID, context.applicationInfo.loadLabel(context.packageManager).toString(), false, builder.message.ledColor)
        val compat = NotificationCompat.Builder(context, CHANNEL_ID)
        // concatMapSingle runs the steps one at a time in list order, since all of them write into
        // the same compat builder.
        return Observable.fromIterable(steps(builder, compat))
            .concatMapSingle { (step, work) ->
                val task = builder.runStep(step, Single.fromCallable(work), null)
                // Success maps to creationTrace, and a null from runStep also yields
                // creationTrace; the filter then drops every creationTrace. A failure becomes an
                // Exception, wrapping any other Throwable. For example, two failing steps out of
                // sixteen leave a two-element list and one buildException.
                task?.map<Exception> { builder.creationTrace }?.onErrorReturn { it as? Exception ?: Exception(it) }
                    ?: Single.just(builder.creationTrace)
            }
            .filter { it != builder.creationTrace }
            .toList()
            .flatMap { errors ->
                if (errors.isEmpty()) Single.just(compat) else Single.error(NotificationBuilder.buildException(errors))
            }
            .flatMap { finalize(builder, it) }
            .flatMap { notification -> playSound(builder).toSingleDefault(notification) }
    }

    /**
     * Runs only after every step has succeeded, so compat holds all their settings.
     */
    private fun finalize(builder: NotificationBuilder, compat: NotificationCompat.Builder): Single<Notification> {
        var notification: Notification? = null
        // The callable returns Unit, so the built notification leaves through the local var. A
        // null from runStep ends with IllegalStateException, which the retry predicate does not
        // match, so it goes straight to onError.
        val step = builder.runStep(NotificationBuildStep.FINALIZE, Single.fromCallable { notification = compat.build() }, null)
            ?: return Single.error(IllegalStateException("Cannot continue notification building due to failure in finalize step "))
        // Any error here becomes a one-element buildException, so handleMessage retries it like a
        // failed step.
        return step.map { notification!! }
            .onErrorResumeNext { error: Throwable -> Single.error(NotificationBuilder.buildException(listOf(error as? Exception ?: Exception(error)))) }
    }

    /** Plays the message's sound, if it has one; a sound that can't be prepared fails the build. */
    private fun playSound(builder: NotificationBuilder): Completable {
        // A message without soundUrl completes at once and adds no step.
        val soundUrl = builder.message.soundUrl ?: return Completable.complete()
        // The Completable ends only through the two listeners, which receive the emitter;
        // prepareAsync itself returns at once.
        val sound = Completable.create { emitter ->
            val player = MediaPlayer()
            player.setDataSource(soundUrl)
            player.setOnPreparedListener(SoundPreparedListener(emitter, player))
            player.setOnErrorListener(SoundErrorListener(emitter))
            player.prepareAsync()
        }.toSingleDefault(Unit)
        // A null from runStep counts as done. An error becomes a buildException, with a
        // non-Exception Throwable turned into NotificationSoundException from its text, so the
        // whole build is retried.
        return (builder.runStep(NotificationBuildStep.SOUND_DOWNLOAD, sound, null) ?: Single.just(Unit))
            .onErrorResumeNext { error: Throwable ->
                Single.error(NotificationBuilder.buildException(listOf(error as? Exception ?: NotificationSoundException(error.toString()))))
            }
            .ignoreElement()
    }

    /** The build steps in their order, each with its work on [compat]. */
    fun steps(builder: NotificationBuilder, compat: NotificationCompat.Builder): List<Pair<NotificationBuildStep, () -> Unit>> {
        val message = builder.message
        // Content uses requestCode, dismiss requestCode + 1, and buttons requestCode + 2 + index;
        // for a hash of 100, the second button gets 103.
        val requestCode = message.messageId.hashCode()
        // The message id as data keeps apart the intents of messages whose request codes meet.
        fun serviceIntent(intent: Intent, code: Int) = PendingIntent.getService(context, code,
            intent.setData(Uri.fromParts("notification", message.messageId, null)), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return listOf(
            NotificationBuildStep.ACTION_INTENT to {
                // A message without an action still gets a content intent, built from an empty
                // NotificationAction.
                val action = message.action ?: NotificationAction()
                compat.setContentIntent(serviceIntent(builder.createActionIntent(message, action, null), requestCode))
            },
            NotificationBuildStep.DISMISS_INTENT to {
                // The dismiss intent carries the whole message as JSON, with response_action
                // "dismissed", to NotificationActionService.
                val intent = Intent(context, NotificationActionService::class.java)
                    .putExtra("notification", builder.messageAdapter.toJson(message))
                    .putExtra("response_action", "dismissed")
                compat.setDeleteIntent(serviceIntent(intent, requestCode + 1))
            },
            NotificationBuildStep.CONTENT to {
                compat.setContentTitle(message.title).setContentText(message.content)
            },
            NotificationBuildStep.BIG_CONTENT to {
                // Big text is set only when bigContent exists; a null bigTitle falls back to the
                // plain title.
                if (message.bigContent != null) {
                    compat.setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(message.bigTitle ?: message.title)
                        .bigText(message.bigContent).setSummaryText(message.summary))
                }
            },
            NotificationBuildStep.IMAGE to {
                // IMAGE runs after BIG_CONTENT, so when both apply its BigPictureStyle replaces
                // the big text style. The download runs inside the step, and bytes that are not an
                // image fail it.
                message.imageUrl?.let { url ->
                    compat.setStyle(NotificationCompat.BigPictureStyle().bigPicture(downloader.download(url).toBitmap())
                        .setBigContentTitle(message.bigTitle ?: message.title).setSummaryText(message.summary ?: message.content))
                }
            },
            NotificationBuildStep.SMALL_ICON to {
                // A named drawable that getIdentifier can't find gives 0, not null, so the app
                // icon is not used and the step fails below.
                val icon = message.smallIcon?.let { context.resources.getIdentifier(it, "drawable", context.packageName) }
                    ?: context.applicationInfo.icon
                if (icon == 0) throw IllegalArgumentException("No drawable named ${message.smallIcon}")
                compat.setSmallIcon(icon)
            },
            NotificationBuildStep.ICON to {
                (ScheduleOrDownloadTask(message, this, 1).call() as ByteArray?)?.let { compat.setLargeIcon(it.toBitmap()) }
            },
            NotificationBuildStep.BUTTONS to {
                // Each button gets its own request code, so its pending intent stays apart from
                // the content, dismiss and other buttons' intents.
                message.buttons.forEachIndexed { index, button ->
                    val intent = builder.createActionIntent(message, button.action ?: NotificationAction(), button.id)
                    // A button without an icon, or with a name that is not found, is added with
                    // icon 0.
                    val icon = button.icon?.let { context.resources.getIdentifier(it, "drawable", context.packageName) } ?: 0
                    compat.addAction(icon, button.text, serviceIntent(intent, requestCode + 2 + index))
                }
            },
            NotificationBuildStep.TICKER to { compat.setTicker(message.ticker) },
            NotificationBuildStep.AUTO_CANCEL to { compat.setAutoCancel(message.autoCancel) },
            NotificationBuildStep.ON_GOING to { compat.setOngoing(message.permanent) },
            NotificationBuildStep.CHANNEL_ID to { message.channelId?.let { compat.setChannelId(it) } },
            NotificationBuildStep.LED to {
                // The LED is on for 1000 ms and off for 1000 ms; without ledColor no lights are
                // set.
                message.ledColor?.let { compat.setLights(it, 1000, 1000) }
            },
            NotificationBuildStep.SOUND to {
                // A message with its own sound URL is made silent here, and that URL is handled
                // separately by playSound.
                if (message.soundUrl != null) compat.setSilent(true)
            },
            NotificationBuildStep.BADGE to { compat.setNumber(badgeStorage.badgeCount + (message.badgeCount ?: 1)) },
            NotificationBuildStep.PRIORITY to { compat.setPriority(message.priority - 2) }
        )
    }

    /**
     * BitmapFactory returns null for undecodable bytes, and that null fails the calling step with
     * IllegalArgumentException.
     */
    private fun ByteArray.toBitmap(): Bitmap =
        BitmapFactory.decodeByteArray(this, 0, size) ?: throw IllegalArgumentException("Not an image")

    companion object {
        // buildNotification uses this id both for the channel it creates and for the compat
        // builder.
        const val CHANNEL_ID = "__brimevio_notif_channel_id"
    }
}
