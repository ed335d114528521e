package co.brimevio.plus

import app.worker.BrimevioMoshi
import co.brimevio.plus.utils.BrimevioStorage

/** The credentials the SDK's server gives this device; they come with push registration. */
class UserCredentials(val storage: BrimevioStorage, val moshi: BrimevioMoshi)
