package co.brimevio.plus.utils

import android.content.Context
import android.content.SharedPreferences
import app.worker.BrimevioMoshi

/**
 * The SDK's own stored values, in the "brimevio_store" preferences.
 */
class BrimevioStorage(val moshi: BrimevioMoshi, context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences("brimevio_store", Context.MODE_PRIVATE)
}
