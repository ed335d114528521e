package co.brimevio.plus.messaging

import co.brimevio.plus.internal.BrimevioException

/** A message could not be parsed or handled. */
class MessageHandlingException(message: String, cause: Throwable? = null) : BrimevioException(message, cause)

/** No courier is registered that can carry messages. */
class NoAvailableCourierException : BrimevioException("No courier is available")

/** A parcel is larger than its courier takes. */
class ParcelTooBigException : BrimevioException("Parcel is too big")
