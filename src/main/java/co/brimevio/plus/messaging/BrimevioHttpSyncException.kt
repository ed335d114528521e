/*
 * An exception type for HTTP sync failures that carries only a message.
 */
package co.brimevio.plus.messaging

import co.brimevio.plus.internal.BrimevioException

class BrimevioHttpSyncException(message: String) : BrimevioException(message)
