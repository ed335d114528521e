package co.brimevio.plus.messages.common

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] for [HttpResult].
 */
class HttpResultJsonAdapter(moshi: Moshi) : JsonAdapter<HttpResult>() {
  private val options: JsonReader.Options = JsonReader.Options.of("status", "message", "message_id")

  private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java,
      emptySet(), "status")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "message")

  @Volatile
  private var constructorRef: Constructor<HttpResult>? = null

  override fun fromJson(reader: JsonReader): HttpResult {
    var status: Int? = null
    var message: String? = null
    var message_id: String? = null
    // Bit 1 tracks message and bit 2 tracks message_id. A bit is cleared when its key appears,
    // even with a null value. Status has no bit because it has no default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit null status fails at once. A missing status fails after the object is
          // read.
          status = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull("status", "status",
              reader)
        }
        1 -> {
          message = stringAdapter.fromJson(reader)
          mask0 = mask0 and 2.inv()
        }
        2 -> {
          message_id = stringAdapter.fromJson(reader)
          mask0 = mask0 and 4.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Unknown keys are skipped so newer server fields don't break parsing.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xFFFFFFF9 is -1 with bits 1 and 2 cleared, meaning both optional keys were present. If only
    // message was present the mask is 0xFFFFFFFD, and the defaults constructor fills message_id.
    if (mask0 == 0xFFFFFFF9.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return HttpResult(
          status = status ?: throw Util.missingProperty("status", "status", reader),
          message = message,
          messageId = message_id
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<HttpResult> = this.constructorRef ?:
          HttpResult::class.java.getDeclaredConstructor(Int::class.java, String::class.java,
          String::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              // The cache is filled lazily. Two threads racing only look up the same constructor
              // twice.
              this.constructorRef = it }

      // The trailing null is the marker argument the defaults constructor needs. The mask tells it
      // which parameters to default.
      return localConstructor.newInstance(
          status ?: throw Util.missingProperty("status", "status", reader),
          message,
          message_id,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value: HttpResult?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }

    // All three names are always written, with null values passed to the string adapter.
    writer.beginObject()
    writer.name("status")
    intAdapter.toJson(writer, value.status)
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("message_id")
    stringAdapter.toJson(writer, value.messageId)
    writer.endObject()
  }

  override fun toString(): String = buildString(32) {
      append("GeneratedJsonAdapter(").append("HttpResult").append(')') }
}
