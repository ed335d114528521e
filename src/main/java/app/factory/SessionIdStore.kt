package app.factory

import co.brimevio.plus.utils.BrimevioStorage

/** The id of the current session, kept in the SDK's storage. */
class SessionIdStore(private val storage: BrimevioStorage) {
    var id: String
        get() = storage.preferences.getString("user_session_id", "") ?: ""
        set(value) = storage.preferences.edit().putString("user_session_id", value).apply()
}
