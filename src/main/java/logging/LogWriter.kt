package logging

import co.brimevio.plus.utils.log.Plogger

/**
 * Where [Plogger] hands each item that passes its level filter.
 */
interface LogWriter {
    fun write(item: Plogger.LogItem)
}
