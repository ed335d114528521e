package app.factory

import co.brimevio.plus.utils.BrimevioStorage

/** The session cache over [storage]; sessions come with analytics. */
class CacheStore(val storage: BrimevioStorage)
