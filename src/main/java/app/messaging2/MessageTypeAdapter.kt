/*
 * Pairs a message type number with a factory for its Moshi adapter.
 */
package app.messaging2

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

abstract class MessageTypeAdapter<T>(
        @JvmField val type: Int,
        @JvmField val adapterProvider: (Moshi) -> JsonAdapter<T>
)
