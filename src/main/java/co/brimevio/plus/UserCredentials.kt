package co.brimevio.plus

import app.worker.BrimevioMoshi
import co.brimevio.plus.utils.BrimevioStorage

/** The credentials the SDK's server gives this device: the token of its last accepted registration. */
class UserCredentials(val storage: BrimevioStorage, val moshi: BrimevioMoshi) {
    var token: String by storage.StoredString("user_token", "")
}
