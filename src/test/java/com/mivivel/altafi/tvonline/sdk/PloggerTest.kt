/*
 * Checks the SDK logger through a writer that adds every item it receives to a thread-safe list.
 * Items written from the logger's own threads can then be read by the test thread.
 */
package com.mivivel.altafi.tvonline.sdk

import co.brimevio.plus.utils.log.LogLevel
import co.brimevio.plus.utils.log.Plogger
import logging.LogWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

/** The SDK's logger: its level filter, and parcel acks that come close together written as one item. */
class PloggerTest {
    private val written = CopyOnWriteArrayList<Plogger.LogItem>()
    private val logger = Plogger().apply { writers.add(object : LogWriter { override fun write(item: Plogger.LogItem) { written.add(item) } }) }

    /**
     * Each ack is a debug item marked to be merged with other parcel acks, with TimeUnit.SECONDS
     * as the unit. The lambda rewrites the merged item's message from how many items it holds, so
     * two acks give "2 parcels acknowledged".
     */
    private fun ack(id: String) = logger.newDebugItem().apply { setMessage("Parcel acknowledged $id") }
        .aggregateParcelAck(TimeUnit.SECONDS) { it.setMessage("${it.items.size} parcels acknowledged") }

    @Test
    fun itemsBelowTheLevelAreDroppedAndCloseParcelAcksAreWrittenOnce() {
        // With the filter at DEBUG, the trace call is dropped, while the info call and the debug
        // acks pass.
        logger.levelFilter = LogLevel.DEBUG
        logger.trace("Messaging", "not written")
        logger.info("Messaging", "written")
        ack("a").submit()
        ack("b").submit()
        val deadline = System.currentTimeMillis() + 5000
        // Polls for up to five seconds for the two expected items. It then waits a little longer,
        // so that a late third item would still show up in the equality check.
        while (written.size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(50)
        Thread.sleep(300)

        assertEquals(listOf("written", "2 parcels acknowledged"), written.map { it.message })
        assertTrue(written[1] is Plogger.AggregatedLogItem)
    }
}
