/*
 * Keeps values as text in a private SharedPreferences file and reads them back with typed
 * defaults. The file is named by whether encryption is on. set turns a value into text, and
 * Encoder turns that text into Base64, or into a random IV plus AES-CBC ciphertext in Base64.
 * Storage then writes it next to a type entry. Reads reverse these steps, and any decode failure
 * gives null, which get turns into the caller's default.
 */
package app.preferences

import android.content.Context
import android.util.Base64
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A SharedPreferences file whose values are stored encoded: AES then Base64 when [encrypted], Base64 alone otherwise.
 */
class PreferenceStore(context: Context, encrypted: Boolean) {

    /**
     * Public inline functions may only touch public members, so storage and encoder are public
     * fields.
     */
    @JvmField
    val storage = Storage(context.getSharedPreferences(if (encrypted) "reactor_aes" else "reactor", Context.MODE_PRIVATE))

    /**
     * Must stay below storage, because initializers run in order and the key comes from storage,
     * where it is made and saved on first use.
     */
    @JvmField
    val encoder = Encoder(if (encrypted) storage.key() else null)

    inline fun <reified T> set(key: String, value: T) {
        val encoded = encoder.encode(value.toString())
        if (encoded != null) {
            storage.save(key, encoded, T::class.java.simpleName)
        }
    }

    inline fun <reified T> get(key: String, default: T): T {
        val value = this[key] ?: return default
        // Parses by the default's runtime type. With default 5, a stored "7" gives 7 and "abc"
        // gives 5. Booleans are true only for "true", ignoring case.
        return when (default) {
            is Boolean -> value.toBoolean()
            is Int -> value.toIntOrNull() ?: default
            is Long -> value.toLongOrNull() ?: default
            else -> value
        } as T
    }

    operator fun get(key: String): String? = storage.load(key)?.let { encoder.decode(it) }

    fun putString(key: String, value: String?) {
        if (value == null) storage.remove(key) else set(key, value)
    }

    fun getString(key: String): String? = this[key]

    class Storage(private val preferences: android.content.SharedPreferences) {

        /** The type is kept beside the value, so a value can be told from one stored as another type. */
        fun save(key: String, value: String, type: String) {
            preferences.edit().putString(key, value).putString("$key:type", type).apply()
        }

        fun load(key: String): String? = preferences.getString(key, null)

        fun remove(key: String) {
            preferences.edit().remove(key).remove("$key:type").apply()
        }

        /** This file's AES key, made once on first use. */
        fun key(): ByteArray {
            preferences.getString(KEY, null)?.let { return Base64.decode(it, Base64.NO_WRAP) }
            // Sixteen random bytes give an AES-128 key, saved in Base64 under KEY so later
            // instances reuse it.
            val key = ByteArray(16).also { SecureRandom().nextBytes(it) }
            preferences.edit().putString(KEY, Base64.encodeToString(key, Base64.NO_WRAP)).apply()
            return key
        }

        private companion object {
            const val KEY = "_reactorKey"
        }
    }

    class Encoder(private val key: ByteArray?) {

        fun encode(value: String): String? {
            val bytes = value.toByteArray(Charsets.UTF_8)
            if (key == null) return Base64.encodeToString(bytes, Base64.NO_WRAP)
            // Each value gets a fresh IV, kept as the first 16 bytes of the output. "42" becomes
            // 16 IV bytes plus one padded 16-byte block, which is 44 Base64 characters.
            val iv = ByteArray(16).also { SecureRandom().nextBytes(it) }
            val cipher = Cipher.getInstance(TRANSFORMATION)
            cipher.init(Cipher.ENCRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(iv))
            return Base64.encodeToString(iv + cipher.doFinal(bytes), Base64.NO_WRAP)
        }

        fun decode(value: String): String? = try {
            val bytes = Base64.decode(value, Base64.NO_WRAP)
            if (key == null) {
                String(bytes, Charsets.UTF_8)
            } else {
                val cipher = Cipher.getInstance(TRANSFORMATION)
                // Reads back the IV that encode put in front; the bytes after it are the
                // ciphertext.
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key, "AES"), IvParameterSpec(bytes, 0, 16))
                String(cipher.doFinal(bytes, 16, bytes.size - 16), Charsets.UTF_8)
            }
        } catch (e: Exception) {
            // Bad Base64, input shorter than 16 bytes or a wrong key all end here.
            null
        }

        private companion object {
            const val TRANSFORMATION = "AES/CBC/PKCS5Padding"
        }
    }
}
