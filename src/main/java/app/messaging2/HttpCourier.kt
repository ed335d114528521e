/*
 * Sends a parcel as a JSON POST to the endpoint held in the shared ConfigStore and reports the
 * outcome to the PostOffice. Construction may overwrite that endpoint with the settings'
 * directSyncEndpoint. Each send checks the endpoint again with url_or_not and falls back to a
 * fixed default before posting. The HTTP response goes through postOffice.fromSendIn, and success
 * or failure is then reported through onParcelAck or onParcelError, tagged with the "http"
 * protocol name.
 */
package app.messaging2

import app.dispatch2.BrimevioSettings
import app.logging.BrimevioLog
import app.worker.AppSchedulers
import app.worker.ConfigStore
import app.worker.BrimevioMoshi
import co.brimevio.plus.messaging.PostOffice
import co.brimevio.plus.utils.HttpRequestMethod
import co.brimevio.plus.utils.HttpUtils
import co.brimevio.plus.utils.log.LogLevel
import com.squareup.moshi.JsonAdapter
import io.reactivex.Completable
import io.reactivex.Single

class HttpCourier(
    val moshi: BrimevioMoshi,
    private val httpUtils: HttpUtils,
    private val brimevioConfig: ConfigStore,
    private val postOffice: PostOffice,
    appManifest: BrimevioSettings
) : OutboundCourier {
    override fun getName(): String {
        return protocol
    }

    /**
     * Reports the port value, 8000, as this courier's priority.
     */
    override fun getPriority(): Int {
        return port
    }

    /** Where the parcels that this courier sends are answered. */
    @JvmField val parcelStore: PostOffice = postOffice

    private val protocol = "http"
    private val port = 8000

    private val jsonAdapter: JsonAdapter<HttpParcel> =
        moshi.adapter(HttpParcel::class.java)

    /**
     * Runs once per instance and writes into the shared ConfigStore, so a valid custom endpoint
     * replaces the endpoint that every user of that store sees. An empty or rejected value leaves
     * it unchanged.
     */
    init {
        val customEndpoint = appManifest.directSyncEndpoint
        if (customEndpoint.isNotEmpty() && url_or_not(customEndpoint)) {
            BrimevioLog.i(
                "Http",
                "Http custom endpoint applied",
                "Custom endpoint" to customEndpoint
            )
            brimevioConfig.endpointString = customEndpoint
        }
    }

    override fun send(parcel: HttpParcel): Completable {
        val httpUtils = this.httpUtils
        val brimevioConfig = this.brimevioConfig
        val postOffice = this.postOffice
        val jsonAdapter = this.jsonAdapter

        // Rechecked on each send because the store's endpointString is mutable. A rejected value
        // is replaced in the store with the fixed default, not just for this request.
        if (!url_or_not(brimevioConfig.endpointString)) {
            BrimevioLog.technicalWarning()
                .withTag("Http")
                .message(" doesn't seem valid. Using https://ma-gw.brimevio.co/brimevio-events/app/ instead" + brimevioConfig.endpointString)
                .useLogCatLevel(LogLevel.DEBUG)
                .log()
            brimevioConfig.endpointString = "https://ma-gw.brimevio.co/brimevio-events/app/"
        }

        val json = jsonAdapter.toJson(parcel)

        // An empty serialization skips the network: the parcel is wrapped in a Single and still
        // reaches onParcelAck below.
        val sendPayloadSingle = if (json.isEmpty()) {
            Single.just(parcel)
        } else {
            // The request and its response handling run on the io scheduler, and fromSendIn gets
            // the raw response together with the parcel's msgid.
            httpUtils.sendRequest(
                brimevioConfig.endpointString,
                HttpRequestMethod.POST,
                mapOf("content-type" to "application/json"),
                json
            ).flatMap { response ->
                postOffice.fromSendIn(
                    payload = response,
                    messageId = parcel.msgid
                )
            }.subscribeOn(AppSchedulers.io).observeOn(AppSchedulers.io)
        }

        // Both outcomes are reported with the protocol name. ignoreElement drops the Single's
        // value, so callers see only completion or the error, which doOnError passes on unchanged.
        return sendPayloadSingle.doOnSuccess {
            postOffice.onParcelAck(parcel.msgid, protocol)
        }.doOnError { error ->
            postOffice.onParcelError(parcel.msgid, protocol, error)
        }.ignoreElement()
    }
}
