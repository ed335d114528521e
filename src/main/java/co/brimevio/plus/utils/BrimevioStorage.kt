package co.brimevio.plus.utils

import android.content.Context
import android.content.SharedPreferences
import app.appinfo.TimeSpan
import app.appinfo.TimedMap
import app.worker.BrimevioMoshi
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import com.squareup.moshi.JsonAdapter

/**
 * The SDK's own stored values, in the "brimevio_store" preferences.
 */
class BrimevioStorage(val moshi: BrimevioMoshi, context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("brimevio_store", Context.MODE_PRIVATE)

    /** A String property kept under [key]. */
    inner class StoredString(private val key: String, private val default: String) : ReadWriteProperty<Any?, String> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): String = preferences.getString(key, default) ?: default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) = preferences.edit().putString(key, value).apply()
    }

    /** A Boolean property kept under [key]. */
    inner class StoredBoolean(private val key: String, private val default: Boolean) : ReadWriteProperty<Any?, Boolean> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean = preferences.getBoolean(key, default)

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: Boolean) = preferences.edit().putBoolean(key, value).apply()
    }

    /** A property kept under [key] as the JSON that the SDK's Moshi makes of it. */
    fun <T : Any> storedObject(type: Class<T>, default: T, key: String) = object : ReadWriteProperty<Any?, T> {
        private val adapter = moshi.adapter(type)

        override fun getValue(thisRef: Any?, property: KProperty<*>): T =
            preferences.getString(key, null)?.let { runCatching { adapter.fromJson(it) }.getOrNull() } ?: default

        override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) =
            preferences.edit().putString(key, adapter.toJson(value)).apply()
    }

    /** A [StoredMap] under [name]; its values expire after [defaultTtl] unless put with their own time. */
    fun <T> createTimedMap(name: String, valueClazz: Class<T>, valueAdapter: JsonAdapter<T>? = null, defaultTtl: TimeSpan? = null): TimedMap<T> =
        createStoredMap(name, valueClazz, valueAdapter, defaultTtl)

    /** A map kept in these preferences under [name]; its values are written as JSON by [valueAdapter] or Moshi. */
    fun <T> createStoredMap(name: String, valueClazz: Class<T>, valueAdapter: JsonAdapter<T>? = null, defaultTtl: TimeSpan? = null) =
        StoredMap(name, valueAdapter ?: moshi.moshi.adapter(valueClazz), defaultTtl)

    /**
     * A map whose entries are written to the preferences on each change, each with the time it
     * expires (none without a ttl); expired entries are dropped when the map is read.
     */
    inner class StoredMap<T>(private val name: String, private val adapter: JsonAdapter<T>, private val defaultTtl: TimeSpan?) :
        AbstractMutableMap<String, T>(), TimedMap<T> {
        private val stored = LinkedHashMap<String, T>()
        private val expiries = HashMap<String, Long>()
        private val mapAdapter = moshi.moshi.adapter(Map::class.java)

        init {
            preferences.getString("stored_map_$name", null)?.let { mapAdapter.fromJson(it) }?.forEach { (key, entry) ->
                entry as Map<*, *>
                stored[key as String] = adapter.fromJsonValue(entry["value"]) as T
                (entry["expiry"] as Number?)?.let { expiries[key] = it.toLong() }
            }
        }

        override val entries: MutableSet<MutableMap.MutableEntry<String, T>>
            get() = synchronized(this) { dropExpired(); LinkedHashMap(stored).entries }

        override fun get(key: String): T? = synchronized(this) { dropExpired(); stored[key] }

        override fun put(key: String, value: T): T? = store(key, value, defaultTtl)

        override fun put(key: String, value: T, expirationTime: TimeSpan): T = store(key, value, expirationTime).let { value }

        private fun store(key: String, value: T, ttl: TimeSpan?): T? = synchronized(this) {
            val old = stored.put(key, value)
            if (ttl != null) expiries[key] = System.currentTimeMillis() + ttl.toMillis() else expiries.remove(key)
            save()
            old
        }

        override fun remove(key: String): T? = synchronized(this) { stored.remove(key).also { expiries.remove(key); save() } }

        override fun clear() = synchronized(this) { stored.clear(); expiries.clear(); save() }

        private fun dropExpired() {
            val now = System.currentTimeMillis()
            val expired = expiries.filterValues { it <= now }.keys
            if (expired.isNotEmpty()) {
                expired.forEach { stored.remove(it); expiries.remove(it) }
                save()
            }
        }

        private fun save() {
            val json = mapAdapter.toJson(stored.mapValues { (key, value) ->
                mapOf("value" to adapter.toJsonValue(value), "expiry" to expiries[key])
            })
            preferences.edit().putString("stored_map_$name", json).apply()
        }
    }
}
