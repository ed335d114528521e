/*
 * Singleton that builds a new CellArrayGSMJsonAdapter from the given Moshi on every call.
 */
package co.brimevio.plus.datalytics.messages.upstream

import com.squareup.moshi.Moshi

object CellArrayGsmAdapterFactory : (Moshi) -> CellArrayGSMJsonAdapter {
    override fun invoke(moshi: Moshi): CellArrayGSMJsonAdapter {
        return CellArrayGSMJsonAdapter(moshi)
    }
}
