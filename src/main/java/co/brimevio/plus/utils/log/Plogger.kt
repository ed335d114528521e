package co.brimevio.plus.utils.log

import app.appinfo.TimeSpan
import co.brimevio.plus.utils.rx.subscribeSafely
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import logging.LogWriter
import java.util.Calendar
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Logger that filters log items by level, optionally aggregates them and passes them on to its
 * writers and to its parent logger.
 */
open class Plogger {
    /**
     * Items below this level are dropped both on submit and on dispatch.
     */
    var levelFilter: LogLevel = LogLevel.INFO
    val writers = mutableListOf<LogWriter>()
    /**
     * Keyed by aggregation key. The subject and list for a key exist only from that key's first
     * item until its debounce fires, and both are removed together.
     */
    private val aggregationSubjects = ConcurrentHashMap<String, PublishSubject<Boolean>>()
    private val aggregationLists = ConcurrentHashMap<String, MutableList<LogItem>>()
    /**
     * Both the bookkeeping and the debounce timers run on this scheduler's one thread, so two items
     * of one key can't both open a window.
     */
    private var aggregationScheduler = Schedulers.single()
    private val parent: Plogger? = null

    /**
     * Aggregation happens in two stages:
     *
     * Stage1: Track all logs for an amount of time and then search for logs with a common
     * aggregation key. If there are two or more logs with the same key, aggregate them. Else
     * log the item as it is (no aggregation).
     *
     * Stage2: Whether the item is aggregated or not, send it to all the loggers
     */
    private fun aggregate(item: LogItem) {
        // Aggregation runs asynchronously, so submit returns before the item is collected or
        // written.
        aggregationScheduler.scheduleDirect {
            val key = item.aggregationKey
            val delay = item.aggregationDelay

            // aggregateBy and aggregateParcelAck always set key and delay together. An item
            // carrying only a key returns here and is never dispatched.
            if (key == null || delay == null) {
                return@scheduleDirect
            }

            //Stage1: Aggregation

            //Add item to the list
            if (!aggregationLists.containsKey(key)) {
                // The list collects every item under this key until the window closes.
                aggregationLists[key] = mutableListOf()
            }

            aggregationLists[key]?.add(item)

            // Only the first item of a window creates the subject. Its delay is the one used, and
            // the callback below captures that first item, not later ones.
            if (!aggregationSubjects.containsKey(key)) {
                val aggregationSubject = PublishSubject.create<Boolean>()
                // Debounce emits only after the delay passes with no further item for the key.
                // With a 1000 ms delay and items at 0, 500 and 900 ms, it fires once at 1900 ms. A
                // steady stream with shorter gaps keeps postponing it.
                aggregationSubject
                    .debounce(delay, TimeUnit.MILLISECONDS, aggregationScheduler)
                    .subscribeSafely {
                        try {
                            // Only this callback removes the list, so it is present here. If it
                            // were missing, the exception would be caught below and logged
                            // instead.
                            val aggregationList = aggregationLists[key]!!
                            // A lone item is dispatched unchanged and its aggregator is not
                            // called.
                            if (aggregationList.size < 2) {
                                dispatch(item)
                            } else {
                                // Message, tags, level, throwable and display level all come from
                                // the window's first item. The tags set is passed as is, so tags
                                // added to the aggregated item also land on that first item. No
                                // data map is passed, so the aggregated item starts with empty
                                // data.
                                val aggregatedItem = AggregatedLogItem(
                                    aggregationList,
                                    item.message,
                                    item.tags,
                                    item.level,
                                    item.throwable,
                                    item.displayLevel
                                )
                                // The aggregator runs before dispatch so its changes to the
                                // aggregated item are what writers see.
                                item.aggregator?.invoke(aggregatedItem)
                                // Dispatched directly rather than submitted. The aggregated item
                                // has no key of its own and would otherwise not need routing.
                                dispatch(aggregatedItem)
                            }
                        } catch (e: Exception) {
                            // A failure while building or in the aggregator is reported as an
                            // untagged ERROR item. The items of that window are not written.
                            submit(LogItem(
                                message = e.message ?: "", level = LogLevel.ERROR, throwable = e
                            ))
                        }

                        // Cleanup runs after success or failure. It lets the next item with this
                        // key open a fresh window with a new subject and list.
                        aggregationSubject.onComplete()
                        aggregationSubjects.remove(key)
                        aggregationLists.remove(key)
                    }

                // Stored only after the subscription is set up, so the onNext below already
                // reaches the debounce.
                aggregationSubjects[key] = aggregationSubject
            }

            //Debounce aggregation scheduler and then submit the log item
            aggregationSubjects[key]?.onNext(true)
        }
    }

    /**
     * Sends the item to each writer in list order, then to the parent.
     */
    private fun dispatch(item: LogItem) {
        // The aggregation callback calls this directly, so the filter is applied here as well as
        // in submit.
        if (item.level < levelFilter) return

        writers.forEach { it.write(item) }

        // The parent applies its own level filter. If the item still has an aggregation key, the
        // parent aggregates it again.
        parent?.submit(item)
    }

    /**
     * Filtering happens before aggregation, so items below the level never count toward a key's
     * two-item threshold.
     */
    private fun submit(item: LogItem) {
        if (item.level < levelFilter) return

        // Any key routes the item to aggregation, whatever its delay.
        if (item.aggregationKey != null) {
            //Aggregates related log items in a certain timeframe
            aggregate(item)
        } else {
            //Dispatches the item with no aggregation
            dispatch(item)
        }
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.DEBUG] log level
     * @param tag1 The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * @param tag2 The second object tag to apply to this log item.
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun debugWithTags(
        tag1: String,
        tag2: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        // Tags keep insertion order, and equal tag1 and tag2 collapse into one tag. For duplicate
        // keys in data, the last pair wins.
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag1, tag2),
            level = LogLevel.DEBUG,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.DEBUG] log level
     * @param tag The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun debug(
        tag: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag),
            level = LogLevel.DEBUG,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.ERROR] log level
     * @param tag1 The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * @param tag2 The second object tag to apply to this log item.
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun errorWithException(
        tag1: String,
        tag2: String,
        message: String,
        exception: Exception,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag1, tag2),
            level = LogLevel.ERROR,
            throwable = exception,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.ERROR] log level
     * @param tag1 The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * @param tag2 The second object tag to apply to this log item.
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun errorWithTags(
        tag1: String,
        tag2: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag1, tag2),
            level = LogLevel.ERROR,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.ERROR] log level
     * @param tag The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun errorWithThrowable(
        tag: String,
        message: String,
        throwable: Throwable,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag),
            level = LogLevel.ERROR,
            throwable = throwable,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.ERROR] log level
     * @param tag The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun errorWithTag(
        tag: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag),
            level = LogLevel.ERROR,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.ERROR] log level
     * @param tag The tag to apply to this log item
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     */
    fun errorOnly(
        tag: String,
        throwable: Throwable,
        vararg data: Pair<String, Any?>
    ) {
        // No message is given, so the item carries an empty message and relies on the throwable.
        submit(LogItem(
            tags = linkedSetOf(tag),
            level = LogLevel.ERROR,
            throwable = throwable,
            data = mutableMapOf(*data)
        ))
    }

    /** The form the SDK's callers use: [errorOnly]. */
    fun error(tag: String, throwable: Throwable, vararg data: Pair<String, Any?>) = errorOnly(tag, throwable, *data)

    /** The form the SDK's callers use: [errorWithThrowable]. */
    fun error(tag: String, message: String, throwable: Throwable, vararg data: Pair<String, Any?>) =
        errorWithThrowable(tag, message, throwable, *data)

    /**
     * Create a new [LogItem] with [LogLevel.DEBUG] level. Does not send the new item, it only
     * creates it.
     */
    fun newDebugItem() = LogItem(level = LogLevel.DEBUG)

    /**
     * Create a new [LogItem] with [LogLevel.ERROR] level. Does not send the new item, it only
     * creates it.
     */
    fun newErrorItem() = LogItem(level = LogLevel.ERROR)

    /**
     * Create a new [LogItem] with [LogLevel.INFO] level. Does not send the new item, it only
     * creates it.
     */
    fun newInfoItem() = LogItem(level = LogLevel.INFO)

    /**
     * Create a new [LogItem] with [LogLevel.WARN] level. Does not send the new item, it only
     * creates it.
     */
    fun newWarnItem() = LogItem(level = LogLevel.WARN)

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.INFO] log level
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param tag1 The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * @param tag2 The second object tag to apply to this log item.
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun infoWithTags(
        tag1: String,
        tag2: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag1, tag2),
            level = LogLevel.INFO,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.INFO] log level
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun info(
        tag: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag),
            level = LogLevel.INFO,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.TRACE] log level
     * @param tag1 The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * @param tag2 The second object tag to apply to this log item.
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun traceWithTags(
        tag1: String,
        tag2: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag1, tag2),
            level = LogLevel.TRACE,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.TRACE] log level
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun trace(
        tag: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag),
            level = LogLevel.TRACE,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.WARN] log level
     * @param tag The tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param exception The [Exception] object to report with this log item
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     */
    fun warnWithException(
        tag: String,
        exception: Exception,
        vararg data: Pair<String, Any?>
    ) {
        // No message is given, so the item carries an empty message.
        submit(LogItem(
            tags = linkedSetOf(tag),
            level = LogLevel.WARN,
            throwable = exception,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.WARN] log level
     * @param tag1 The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * @param tag2 The second object tag to apply to this log item.
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param message The log message. Preferred to have none-dynamic messages in this field. To
     * post dynamic data associated with the log item, please use the [data] parameter.
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     */
    fun warnWithThrowable(
        tag1: String,
        tag2: String,
        message: String,
        throwable: Throwable,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag1, tag2),
            level = LogLevel.WARN,
            throwable = throwable,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.WARN] log level
     * @param tag1 The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * @param tag2 The second object tag to apply to this log item.
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param message A constant message string for this log item. To have dynamic messages,
     * please use the [data] parameter.
     */
    fun warnWithTags(
        tag1: String,
        tag2: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag1, tag2),
            level = LogLevel.WARN,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.WARN] log level
     * @param tag The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param message The log message. Preferred to have none-dynamic messages in this field. To
     * post dynamic data associated with the log item, please use the [data] parameter.
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     * @param e The throwable object associated with this warning log item
     */
    fun warnWithTag(
        tag: String,
        message: String,
        e: Throwable,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag),
            level = LogLevel.WARN,
            throwable = e,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.WARN] log level
     * @param tag The first object tag to apply to this log item. Preferred value is the created
     * object qualified name i.e.
     * com.package.my.MyClass.class.getCanonicalName()
     * Must have only the first tag and function tag
     * i.e. of lines a function {
     * .errorWithTags(this.javaClass.canonicalName, "methodA", "something has gone wrong!")
     * }
     * @param message The log message. Preferred to have none-dynamic messages in this field. To
     * post dynamic data associated with the log item, please use the [data] parameter.
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     */
    fun warn(
        tag: String,
        message: String,
        vararg data: Pair<String, Any?>
    ) {
        submit(LogItem(
            message = message,
            tags = linkedSetOf(tag),
            level = LogLevel.WARN,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Creates and adds the new [LogItem] to the logger queue with [LogLevel.WTF] log level
     * @param tag The tag to apply to this log item
     * @param exception The [Exception] object to report with this log item
     * @param data A map for any data to be associated with this log message. Map key must be the
     * data field name and map value must be the data field value
     */
    fun wtf(
        tag: String,
        exception: Exception,
        vararg data: Pair<String, Any?>
    ) {
        // No message is given, so the item carries an empty message.
        submit(LogItem(
            tags = linkedSetOf(tag),
            level = LogLevel.WTF,
            throwable = exception,
            data = mutableMapOf(*data)
        ))
    }

    /**
     * Inner class, so each item keeps a reference to the logger that created it, and submit()
     * always goes back to that logger. Open so AggregatedLogItem can extend it.
     */
    open inner class LogItem(
        internal var message: String = "",
        internal val tags: MutableSet<String> = linkedSetOf(),
        internal val level: LogLevel,
        internal var throwable: Throwable? = null,
        internal var displayLevel: LogLevel? = null,
        internal var data: Map<String, Any?> = emptyMap()
    ) {
        /**
         * Taken at construction, not at submit or dispatch. An aggregated item is stamped when its
         * window closes.
         */
        val time: Date = Calendar.getInstance().time
        internal var aggregationKey: String? = null
        internal var aggregationDelay: Long? = null
        var isMarked = false
        /**
         * Called only when two or more items share a window, and only the first item's aggregator
         * is used.
         */
        internal var aggregator: ((AggregatedLogItem) -> Unit)? = null

        /**
         * Allows the message to be set on items built through the newXxxItem factories before
         * submit.
         */
        fun setMessage(value: String) {
            message = value
        }

        /** Chained forms of the setters, for items built and submitted in one expression. */
        fun marked() = apply { isMarked = true }

        fun tags(vararg values: String) = apply { addTags(*values) }

        fun message(value: String) = apply { setMessage(value) }

        fun data(value: Any?, key: String) = apply { putData(value, key) }

        fun exception(value: Throwable) = apply { throwable = value }

        /**
         * This sets only displayLevel. Filtering and aggregation keep using the level given at
         * creation.
         */
        fun setLevel(logLevel: LogLevel) {
            displayLevel = logLevel
        }

        /**
         * Value comes before key. An existing key is overwritten.
         */
        fun putData(value: Any?, key: String) {
            // The data map may be read-only, so copy it before the first write
            if (data !is MutableMap<*, *>) {
                data = data.toMutableMap()
            }
            // The check above ensures a mutable map, but its key and value types are not checked
            // at runtime.
            @Suppress("UNCHECKED_CAST")
            (data as MutableMap<String, Any?>)[key] = value
        }

        /**
         * Tags form a set, so repeated values are stored once.
         */
        fun addTags(vararg values: String) {
            this.tags.addAll(values)
        }

        fun setThrowable(value: Throwable) {
            throwable = value
        }

        /**
         * Aggregate similar logs in a certain amount of time by using a [key] which you will assign to items
         * which you want to aggregate togther. For example, if you generate logs for every collected parcel
         * in a timespan of one second you can assign a [key] like "parcel-collected" to them, and add a
         * [timeSpan] parameter to delay log logging and aggregate [LogItem] s which have the same [key].
         * When the timespan passed without any new aggregatable item coming in you will then
         * receive an aggregation callback with a [AggregatedLogItem] containing the
         * logs aggregated in that time in its [AggregatedLogItem.items] field. If there's only one log
         * item, the callback will not be called and the item will be logged as it was with no
         * changes in the log level.
         *
         * @param key The unique key which you want to set for log items which you need to log aggregatedly
         * for example "sent-image". All items with this key will be aggregated if there are two or
         * more of them in a timespan.
         * @param timeSpan The timespan value used to make decisions for aggregation
         * @param aggregator Modify aggregated log item here. Do your work to finalize the item. You
         * can add any custom data to the items properties map before the item is actually logged.
         */
        open fun aggregateBy(
            key: String,
            timeSpan: TimeSpan,
            aggregator: (AggregatedLogItem) -> Unit
        ): LogItem {
            // Returns this so the call can be chained before submit().
            aggregationKey = key
            aggregationDelay = timeSpan.toMillis()
            this.aggregator = aggregator
            return this
        }

        /**
         * Aggregates this item under the "parcel-ack" key, using one unit of [timeUnits] as the
         * aggregation timespan
         */
        open fun aggregateParcelAck(timeUnits: TimeUnit, aggregator: (AggregatedLogItem) -> Unit): LogItem {
            // Every item using this method shares one key, so parcel acks from all callers join
            // the same window.
            aggregationKey = "parcel-ack"
            // One unit of the given TimeUnit, so SECONDS gives a 1000 ms window and MILLISECONDS
            // gives 1 ms.
            aggregationDelay = timeUnits.toMillis(1)
            this.aggregator = aggregator
            return this
        }

        /**
         * Log current LogItem
         */
        fun submit() {
            // Goes through the outer logger's level filter and aggregation like any other item.
            this@Plogger.submit(this)
        }
    }

    /**
     * Built only by the aggregation callback. It has no aggregation key, so dispatch handles it
     * directly.
     */
    inner class AggregatedLogItem(
        val items: List<LogItem>,
        message: String,
        tags: MutableSet<String>,
        level: LogLevel,
        throwable: Throwable?,
        displayLevel: LogLevel?
    ) : LogItem(message = message, tags = tags, level = level, throwable = throwable, displayLevel = displayLevel) {

        /**
         * Both overrides throw, so an aggregated item can never be given a key and aggregated
         * again.
         */
        override fun aggregateBy(key: String, timeSpan: TimeSpan, aggregator: (AggregatedLogItem) -> Unit): LogItem
                = throw NullPointerException()

        override fun aggregateParcelAck(timeUnits: TimeUnit, aggregator: (AggregatedLogItem) -> Unit): LogItem
                = throw NullPointerException()
    }
}
