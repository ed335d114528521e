/*
 * Singleton that builds a new CellArrayCDMAJsonAdapter from the given Moshi on every call.
 */
package co.brimevio.plus.datalytics.messages.upstream

import com.squareup.moshi.Moshi

object CellArrayCdmaAdapterFactory : (Moshi) -> CellArrayCDMAJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayCDMAJsonAdapter {
        return CellArrayCDMAJsonAdapter(moshi)
    }
}
