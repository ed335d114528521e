/*
 * Upstream message that merges fields gathered from data providers into its JSON. createSendTask
 * runs every provider's collectData and stores the combined output in extras, and toJson writes
 * the subclass fields through the supplied adapter and then overlays extras, so gathered fields
 * appear only once the send task has completed.
 */
package app.messaging2

import app.logging.BrimevioLog
import app.worker.AppSchedulers
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import kotlin.jvm.Transient

abstract class DataProviderMessage<T>(
        type: Int,
        @Transient private val adapterProvider: (Moshi) -> JsonAdapter<T>,
        @Transient private val dataProviders: List<DataProvider>? = null
) : BaseUpstreamMessage(type) {
    @Transient
    private var extras: MutableMap<String, Any?>? = null

    override fun toJson(moshi: Moshi, writer: JsonWriter) {
        @Suppress("UNCHECKED_CAST")
        val data = adapterProvider(moshi).toJsonValue(this as T) as MutableMap<String, Any?>
        val adapter = moshi.adapter(Any::class.java)
        // Extra keys overwrite adapter fields that have the same name.
        extras?.let { data.putAll(it) }
        adapter.toJson(writer, data)
    }

    override fun createSendTask(): Completable {
        // Without providers, extras stays null and toJson adds nothing.
        dataProviders ?: return Completable.complete()
        extras = mutableMapOf()
        // A provider that throws, or whose Single errors, is logged and contributes an empty map,
        // so one failure does not fail the merged task.
        val tasks = dataProviders.map { dataProvider ->
            try {
                dataProvider.collectData()
                        .subscribeOn(AppSchedulers.computation)
                        .toObservable()
                        .doOnError { BrimevioLog.error("Messaging", it) }
                        .onErrorReturn { emptyMap() }
            } catch (e: Exception) {
                BrimevioLog.error("Messaging", e)
                Observable.just(emptyMap<String, Any?>())
            }
        }
        return Observable.merge(tasks)
                .observeOn(AppSchedulers.computation)
                .doOnNext { extras?.putAll(it) }
                .ignoreElements()
    }
}
