/*
 * Singleton that builds a new CellArrayLTEJsonAdapter from the given Moshi on every call.
 */
package co.brimevio.plus.datalytics.messages.upstream

import com.squareup.moshi.Moshi

object CellArrayLteAdapterFactory : (Moshi) -> CellArrayLTEJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayLTEJsonAdapter {
        return CellArrayLTEJsonAdapter(moshi)
    }
}
