/*
 * A singleton holding one Plogger. Its short functions forward a tag, a message and data pairs to
 * that logger, and TechnicalWarning builds a warning item step by step before it is submitted.
 */
package app.logging

import co.brimevio.plus.utils.log.LogLevel
import co.brimevio.plus.utils.log.Plogger

/**
 * The SDK's one logger and the short calls its classes make on it.
 */
object BrimevioLog {
    @JvmField val logger = Plogger()

    /**
     * Returns the same logger as the field, for Java callers.
     */
    @JvmStatic val instance: Plogger get() = logger

    @JvmStatic fun debug(tag: String, message: String, vararg data: Pair<String, Any?>) = logger.debug(tag, message, *data)

    /**
     * Same as debug.
     */
    @JvmStatic fun d(tag: String, message: String, vararg data: Pair<String, Any?>) = logger.debug(tag, message, *data)

    @JvmStatic fun i(tag: String, message: String, vararg data: Pair<String, Any?>) = logger.info(tag, message, *data)

    @JvmStatic fun w(tag: String, message: String, vararg data: Pair<String, Any?>) = logger.warn(tag, message, *data)

    @JvmStatic fun error(tag: String, throwable: Throwable, vararg data: Pair<String, Any?>) = logger.error(tag, throwable, *data)

    @JvmStatic fun error(tag: String, message: String, throwable: Throwable, vararg data: Pair<String, Any?>) =
        logger.error(tag, message, throwable, *data)

    /**
     * Builds the item directly with level WTF and the tag as a one-element set, then submits it.
     */
    @JvmStatic fun wtf(tag: String, message: String, vararg data: Pair<String, Any?>) =
        logger.LogItem(message = message, tags = linkedSetOf(tag), level = LogLevel.WTF, data = mutableMapOf(*data)).submit()

    @JvmStatic fun trace(tag: String, message: String, vararg data: Pair<String, Any?>) = logger.trace(tag, message, *data)

    /** A new warning item, submitted by its caller. */
    @JvmStatic fun warn() = logger.newWarnItem()

    /** A warning about the SDK's own setup, built before it is logged. */
    @JvmStatic fun technicalWarning() = TechnicalWarning()

    /**
     * Each builder call returns the same instance for chaining. Nothing is logged until log()
     * submits the item.
     */
    class TechnicalWarning {
        // The warn item is created when the builder is created.
        private val item = logger.newWarnItem()

        fun withTag(tag: String) = apply { item.addTags(tag) }

        fun message(message: String) = apply { item.setMessage(message) }

        fun useLogCatLevel(level: LogLevel) = apply { item.setLevel(level) }

        fun log() = item.submit()
    }
}
