/*
 * Singleton that builds a new CellArrayNrJsonAdapter from the given Moshi on each call.
 */
package co.brimevio.plus.datalytics.messages.upstream

import com.squareup.moshi.Moshi

object CellArrayNrAdapterFactory : (Moshi) -> CellArrayNrJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayNrJsonAdapter {
        return CellArrayNrJsonAdapter(moshi)
    }
}
