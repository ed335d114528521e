package co.brimevio.plus.utils

import android.content.Context
import android.content.SharedPreferences
import app.worker.BrimevioMoshi
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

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
}
