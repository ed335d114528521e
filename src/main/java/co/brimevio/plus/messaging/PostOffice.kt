package co.brimevio.plus.messaging

import app.appinfo.RandomStrings
import app.appinfo.TimeSpan
import app.logging.BrimevioLog
import app.messaging2.BaseUpstreamMessage
import app.messaging2.CourierDependencies
import app.messaging2.DownstreamMessageHandler
import app.messaging2.MessageTypeAdapter
import app.messaging2.RawDownstreamMessage
import app.messaging2.HttpParcel
import app.messaging2.UpstreamMessageRecord
import app.worker.AppSchedulers
import app.worker.BrimevioMoshi
import app.worker.ConfigStore
import co.brimevio.plus.BrimevioLifecycle
import co.brimevio.plus.internal.task.TaskScheduler
import co.brimevio.plus.messages.common.HttpResult
import co.brimevio.plus.messages.common.HttpResultJsonAdapter
import co.brimevio.plus.tasks.HttpSenderTask
import co.brimevio.plus.utils.DebouncedEmit
import co.brimevio.plus.utils.log.LogLevel
import com.jakewharton.rxrelay2.PublishRelay
import co.brimevio.plus.utils.rx.subscribeSafely
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.TimeUnit

/**
 * Takes the SDK's upstream messages, keeps them in the [messageStore] until a courier's parcel
 * that holds them is acknowledged, and asks the sending task to run.
 */
class PostOffice(
    private val taskScheduler: TaskScheduler,
    @JvmField val messageStore: MessageStore,
    @JvmField val courierDependencies: CourierDependencies,
    @JvmField val brimevioMoshi: BrimevioMoshi,
    private val configStore: ConfigStore,
    private val lifecycle: BrimevioLifecycle
) {
    /** Parcels handed to a courier in this run and not yet answered. */
    private val inFlight = mutableSetOf<String>()

    /** Downstream messages that couriers received, on their way to the mailboxes of their types. */
    private val downstream = PublishRelay.create<RawDownstreamMessage>()
    private val mailboxTypes = CopyOnWriteArraySet<Int>()

    /** While set, records not kept across runs count toward a retry state too (CallbackDispatcher's BiConsumer). */
    @JvmField var countAllRecords = false

    /** Hands a downstream message that a courier received to the mailbox of its type. */
    fun handleDownstream(message: RawDownstreamMessage) {
        if (message.type !in mailboxTypes) {
            BrimevioLog.w("Messaging", "No handler for downstream message",
                "Message Type" to message.type, "Message Id" to message.messageId)
            return
        }
        downstream.accept(message)
    }

    /**
     * The downstream mailbox of [messageParser]'s type: each message is parsed
     * (DownstreamMessageHandler kind 0; a failure goes to [errorHandler]) and handed to [handler].
     */
    fun <T : Any> mailBox(messageParser: MessageTypeAdapter<T>, errorHandler: ((Map<String, Any?>) -> Unit)?, handler: (T) -> Unit) {
        mailboxTypes.add(messageParser.type)
        downstream.observeOn(AppSchedulers.computation)
            .filter { it.type == messageParser.type }
            .flatMap { @Suppress("UNCHECKED_CAST") (DownstreamMessageHandler(0, messageParser, this, errorHandler).apply(it) as Observable<T>) }
            .subscribeSafely(onNext = { deliver(messageParser.type, it, handler) })
    }

    /** The mailbox of a type whose messages have no body to parse: [handler] gets them as they came. */
    fun rawMailBox(type: Int, handler: (RawDownstreamMessage) -> Unit) {
        mailboxTypes.add(type)
        downstream.observeOn(AppSchedulers.computation)
            .filter { it.type == type }
            .subscribeSafely(onNext = { deliver(type, it, handler) })
    }

    /** A handler's error is logged; the mailbox goes on with the next message. */
    private fun <T> deliver(type: Int, message: T, handler: (T) -> Unit) = try {
        handler(message)
    } catch (e: Exception) {
        BrimevioLog.error("Messaging", "Handling a downstream message failed", e, "Message Type" to type)
    }

    /**
     * Stores [message] once its send task (a data message's collected extras) is done, then
     * schedules the sending task.
     */
    @JvmOverloads
    fun sendMessage(message: UpstreamMessage, sendPriority: SendPriority = SendPriority.SOON, persistAcrossRuns: Boolean = true) {
        val prepare = (message as? BaseUpstreamMessage)?.createSendTask() ?: Completable.complete()
        prepare.subscribeOn(AppSchedulers.computation)
            .doOnError { BrimevioLog.error("Messaging", it) }
            .onErrorComplete()
            .subscribeSafely(onComplete = {
                val now = TimeSpan(System.currentTimeMillis(), TimeUnit.MILLISECONDS)
                val record = UpstreamMessageRecord(messageStore, message.messageId, message, sendPriority,
                    persistAcrossRuns, 0, "", now, UpstreamMessageState.Changed, null, "", UpstreamMessageState.Changed)
                synchronized(messageStore) { messageStore.addMessage(record) }
                BrimevioLog.trace("Messaging", "Upstream message stored",
                    "Type" to message.type, "Id" to message.messageId, "Priority" to sendPriority)
                scheduleSending()
            })
    }

    private fun scheduleSending() = taskScheduler.scheduleTask(HttpSenderTask.HttpSenderTaskSpec.instance)

    private fun records(parcelId: String) = synchronized(messageStore) {
        messageStore.getAllMessages().filter { (it.currentState as? UpstreamMessageState.Labeled)?.label == parcelId }
    }

    /**
     * The waiting messages in parcels of at most [maxSize] messages for the courier [courierId];
     * each message is marked with its parcel's id until the parcel is answered.
     */
    fun collectParcels(courierId: String, maxSize: Int): Observable<HttpParcel> = Observable.defer {
        val parcels = synchronized(messageStore) {
            messageStore.getAllMessages()
                .filter { it.currentState is UpstreamMessageState.Changed }
                .chunked(maxSize.coerceAtLeast(1))
                .map { records ->
                    val parcel = HttpParcel(RandomStrings.randomString(16), records.map { it.message })
                    records.forEach { it.setState(UpstreamMessageState.Labeled(parcel.parcelId)) }
                    inFlight.add(parcel.parcelId)
                    parcel
                }
        }
        BrimevioLog.trace("Messaging", "Parcels collected", "Courier" to courierId, "Parcels" to parcels.size)
        Observable.fromIterable(parcels)
    }

    /** Puts back the messages of parcels that a courier took in an earlier run and never answered. */
    fun sendParcels(): Completable = Completable.fromAction {
        synchronized(messageStore) {
            messageStore.getAllMessages()
                .filter { (it.currentState as? UpstreamMessageState.Labeled)?.label?.let { id -> id !in inFlight } == true }
                .forEach { it.setState(UpstreamMessageState.Changed) }
        }
    }

    /** Applies the store's pending additions and removals. */
    fun flushMessages(): Completable = Completable.fromAction {
        synchronized(messageStore) { messageStore.getAllMessages() }
    }

    /**
     * The server's answer to the parcel [messageId], checked as the lambda group's HttpResult case
     * (dispatch/MultiCallback case 5, out of the build) does: status 0 with a message_id is success.
     */
    fun fromSendIn(payload: String, messageId: String): Single<HttpResult> = Single.fromCallable {
        val result = try {
            HttpResultJsonAdapter(brimevioMoshi.moshi).fromJson(payload)
        } catch (e: Exception) {
            BrimevioLog.logger.newErrorItem().apply {
                addTags("Http")
                setMessage("$payload is not converted to the result object")
                setLevel(LogLevel.DEBUG)
                throwable = e
            }.submit()
            throw BrimevioHttpSyncException("Failed to parse the result")
        } ?: throw BrimevioHttpSyncException("Could not parse the http result for $messageId")
        if (result.messageId == null) throw BrimevioHttpSyncException("Result has no message_id")
        if (result.status != 0) {
            throw BrimevioHttpSyncException("Server failed to handle message. Code: ${result.status} - ${result.message ?: "[NO MESSAGE]"}")
        }
        BrimevioLog.trace("Http", "${result.messageId} was sent")
        result
    }

    /** The parcel's messages are done: they leave the store. */
    fun onParcelAck(parcelId: String, courier: String) {
        inFlight.remove(parcelId)
        val records = records(parcelId)
        synchronized(messageStore) { records.forEach { it.markFinished() } }
        BrimevioLog.logger.newDebugItem().apply {
            setMessage("Parcel acknowledged")
            addTags("Messaging")
            putData(parcelId, "Parcel Id")
            putData(courier, "Courier")
            putData(records.size, "Messages")
        }.aggregateParcelAck(TimeUnit.SECONDS) { it.setMessage("${it.items.size} parcels acknowledged") }.submit()
    }

    /** The parcel was not delivered: its messages wait for the next parcel, and sending is tried again. */
    fun onParcelError(parcelId: String, courier: String, error: Throwable) {
        inFlight.remove(parcelId)
        val records = records(parcelId)
        synchronized(messageStore) { records.forEach { it.setState(UpstreamMessageState.Changed) } }
        BrimevioLog.logger.warnWithThrowable("Messaging", courier, "Parcel not delivered, its messages are kept", error,
            "Parcel Id" to parcelId, "Messages" to records.size)
        DebouncedEmit(configStore.getLong("upstream_retry_delay", 10), parcelId, TimeUnit.SECONDS, PostOfficeRetryCallback()).invoke()
    }

    /** Called with the parcels that failed in one debounce window: sending is scheduled again. */
    inner class PostOfficeRetryCallback : (MutableList<Any>) -> Unit {
        override fun invoke(parcelIds: MutableList<Any>) {
            BrimevioLog.trace("Messaging", "Retrying failed parcels", "Parcels" to parcelIds.size)
            scheduleSending()
        }
    }
}
