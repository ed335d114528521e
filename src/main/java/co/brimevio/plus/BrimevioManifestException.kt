package co.brimevio.plus

import co.brimevio.plus.internal.BrimevioException

/** The manifest's meta-data for the SDK holds a value it can't read. */
class BrimevioManifestException(message: String) : BrimevioException(message)
