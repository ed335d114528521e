/*
 * Singleton that builds a new CellArrayUnknownJsonAdapter from the given Moshi on every call.
 */
package co.brimevio.plus.datalytics.messages.upstream

import com.squareup.moshi.Moshi

object CellArrayUnknownAdapterFactory : (Moshi) -> CellArrayUnknownJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayUnknownJsonAdapter {
        return CellArrayUnknownJsonAdapter(moshi)
    }
}
