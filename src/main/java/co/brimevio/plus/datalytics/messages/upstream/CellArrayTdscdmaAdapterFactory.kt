/*
 * Singleton that builds a new CellArrayTdscdmaJsonAdapter from the given Moshi on every call.
 */
package co.brimevio.plus.datalytics.messages.upstream

import com.squareup.moshi.Moshi

object CellArrayTdscdmaAdapterFactory : (Moshi) -> CellArrayTdscdmaJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayTdscdmaJsonAdapter {
        return CellArrayTdscdmaJsonAdapter(moshi)
    }
}
