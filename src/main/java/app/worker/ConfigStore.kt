package app.worker

import android.content.Context
import android.content.SharedPreferences
import co.brimevio.plus.internal.ConfigChangeSaver
import com.jakewharton.rxrelay2.PublishRelay
import co.brimevio.plus.utils.rx.subscribeSafely
import java.util.concurrent.TimeUnit

/**
 * The SDK's remote configuration, kept in the "brimevio_config" preferences. Changes are seen at
 * once through [cache] and written by [ConfigChangeSaver] once they stop coming for a second.
 */
class ConfigStore(context: Context, val brimevioMoshi: BrimevioMoshi) {
    val preferences: SharedPreferences = context.getSharedPreferences("brimevio_config", Context.MODE_PRIVATE)
    val pendingChanges = mutableListOf<ParameterChange>()
    val cache = mutableMapOf<String, String?>()
    val moshi get() = brimevioMoshi.moshi
    private val changes = PublishRelay.create<ParameterChange>()

    /** type 0 sets [key] to [value], type 1 removes it. */
    class ParameterChange(val type: Int, val key: String, val value: String?)

    init {
        changes.debounce(1, TimeUnit.SECONDS, AppSchedulers.computation)
            .subscribeSafely(onNext = { synchronized(this) { ConfigChangeSaver(this).invoke(it) } })
    }

    /** The HTTP courier's endpoint; its fallback URL is set by HttpCourier when this one is not valid. */
    var endpointString: String
        get() = getString("brimevio_http_endpoint", "")
        set(value) = putString("brimevio_http_endpoint", value)

    private fun read(key: String): String? = synchronized(this) {
        if (cache.containsKey(key)) cache[key] else preferences.getString(key, null)
    }

    fun contains(key: String): Boolean = read(key) != null

    fun getString(key: String, default: String): String = read(key) ?: default

    fun getBoolean(key: String, default: Boolean): Boolean = read(key)?.toBooleanStrictOrNull() ?: default

    fun getInteger(key: String, default: Int): Int = read(key)?.toIntOrNull() ?: default

    fun getLong(key: String, default: Long): Long = read(key)?.toLongOrNull() ?: default

    fun getNumber(key: String, default: Number): Number = read(key)?.toDoubleOrNull() ?: default

    /** A value stored as JSON, read with the SDK's Moshi; [default] when absent or unreadable. */
    fun <T> getObject(type: Class<T>, default: T, key: String): T {
        val json = read(key) ?: return default
        return try {
            moshi.adapter(type).fromJson(json) ?: default
        } catch (e: Exception) {
            default
        }
    }

    fun putString(key: String, value: String) = set(key, value)

    fun putBoolean(key: String, value: Boolean) = set(key, value.toString())

    fun set(key: String, value: String) = change(ParameterChange(0, key, value))

    fun remove(key: String) = change(ParameterChange(1, key, null))

    /** Applies a configuration update: [updates] are set, [removes] removed. */
    fun updateConfig(updates: Map<String, String>, removes: List<String>) {
        updates.forEach { (key, value) -> set(key, value) }
        removes.forEach { remove(it) }
    }

    private fun change(change: ParameterChange) {
        synchronized(this) {
            cache[change.key] = change.value
            pendingChanges.add(change)
        }
        changes.accept(change)
    }
}
