package co.brimevio.plus.fcm

import co.brimevio.plus.internal.BrimevioException

/** Firebase could not be set up, so no instance id or messaging is had. */
class FirebaseNotInitializedException(message: String, cause: Throwable?) : BrimevioException(message, cause)
