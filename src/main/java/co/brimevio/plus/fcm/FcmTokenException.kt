package co.brimevio.plus.fcm

import co.brimevio.plus.internal.BrimevioException

/** Firebase did not hand out a token. */
class FcmTokenException(message: String, cause: Throwable?) : BrimevioException(message, cause)
