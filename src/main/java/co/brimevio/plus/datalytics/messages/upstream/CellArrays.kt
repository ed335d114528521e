package co.brimevio.plus.datalytics.messages.upstream

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/** A cell that the device sees: whether it is registered on it, its signal strength and its identity. */
sealed class CellArray(val registered: Boolean, val signal: SSP?) {
    abstract fun identity(): Map<String, Any?>
}

class CellArrayLTE(registered: Boolean, signal: SSP?, val ci: Int?, val pci: Int?, val tac: Int?, val mcc: String?, val mnc: String?) : CellArray(registered, signal) {
    override fun identity() = mapOf("type" to "lte", "ci" to ci, "pci" to pci, "tac" to tac, "mcc" to mcc, "mnc" to mnc)
}

class CellArrayGSM(registered: Boolean, signal: SSP?, val cid: Int?, val lac: Int?, val mcc: String?, val mnc: String?) : CellArray(registered, signal) {
    override fun identity() = mapOf("type" to "gsm", "cid" to cid, "lac" to lac, "mcc" to mcc, "mnc" to mnc)
}

class CellArrayWCDMA(registered: Boolean, signal: SSP?, val cid: Int?, val lac: Int?, val psc: Int?, val mcc: String?, val mnc: String?) : CellArray(registered, signal) {
    override fun identity() = mapOf("type" to "wcdma", "cid" to cid, "lac" to lac, "psc" to psc, "mcc" to mcc, "mnc" to mnc)
}

class CellArrayCDMA(registered: Boolean, signal: SSP?, val networkId: Int?, val systemId: Int?, val basestationId: Int?) : CellArray(registered, signal) {
    override fun identity() = mapOf("type" to "cdma", "nid" to networkId, "sid" to systemId, "bid" to basestationId)
}

class CellArrayTdscdma(registered: Boolean, signal: SSP?, val cid: Int?, val lac: Int?, val cpid: Int?, val mcc: String?, val mnc: String?) : CellArray(registered, signal) {
    override fun identity() = mapOf("type" to "tdscdma", "cid" to cid, "lac" to lac, "cpid" to cpid, "mcc" to mcc, "mnc" to mnc)
}

class CellArrayNr(registered: Boolean, signal: SSP?, val nci: Long?, val pci: Int?, val tac: Int?, val mcc: String?, val mnc: String?) : CellArray(registered, signal) {
    override fun identity() = mapOf("type" to "nr", "nci" to nci, "pci" to pci, "tac" to tac, "mcc" to mcc, "mnc" to mnc)
}

class CellArrayUnknown(registered: Boolean, signal: SSP?) : CellArray(registered, signal) {
    override fun identity() = mapOf("type" to "unknown")
}

/** Writes a cell as one JSON object: its identity, "registered" and its signal strength ("ss"). */
open class CellArrayJsonAdapter<T : CellArray>(private val moshi: Moshi) : JsonAdapter<T>() {
    override fun toJson(writer: JsonWriter, value: T?) {
        moshi.adapter(Any::class.java).toJson(writer, value?.let { cell ->
            cell.identity() + ("registered" to cell.registered) +
                ("ss" to cell.signal?.let { mapOf("lev" to it.level, "dbm" to it.dbm, "asu" to it.asu) })
        })
    }

    override fun fromJson(reader: JsonReader): T = throw UnsupportedOperationException("Upstream messages are only written")
}

class CellArrayLTEJsonAdapter(moshi: Moshi) : CellArrayJsonAdapter<CellArrayLTE>(moshi)
class CellArrayGSMJsonAdapter(moshi: Moshi) : CellArrayJsonAdapter<CellArrayGSM>(moshi)
class CellArrayWCDMAJsonAdapter(moshi: Moshi) : CellArrayJsonAdapter<CellArrayWCDMA>(moshi)
class CellArrayCDMAJsonAdapter(moshi: Moshi) : CellArrayJsonAdapter<CellArrayCDMA>(moshi)
class CellArrayTdscdmaJsonAdapter(moshi: Moshi) : CellArrayJsonAdapter<CellArrayTdscdma>(moshi)
class CellArrayNrJsonAdapter(moshi: Moshi) : CellArrayJsonAdapter<CellArrayNr>(moshi)
class CellArrayUnknownJsonAdapter(moshi: Moshi) : CellArrayJsonAdapter<CellArrayUnknown>(moshi)
