/*
 * Singleton that builds a new CellArrayWCDMAJsonAdapter from the given Moshi on every call.
 */
package co.brimevio.plus.datalytics.messages.upstream

import com.squareup.moshi.Moshi

object CellArrayWcdmaAdapterFactory : (Moshi) -> CellArrayWCDMAJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayWCDMAJsonAdapter {
        return CellArrayWCDMAJsonAdapter(moshi)
    }
}
