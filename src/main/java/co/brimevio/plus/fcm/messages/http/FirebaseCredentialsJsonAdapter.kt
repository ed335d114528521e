/*
 * Converts FirebaseCredentials to and from a JSON object. fromJson matches each key against
 * options by index and stores the values in locals, building the object only after endObject, so
 * required fields are checked in two places: an explicit null fails at once and an absent key
 * fails at the end. toJson writes all five keys in a fixed order.
 */
package co.brimevio.plus.fcm.messages.http

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class FirebaseCredentialsJsonAdapter(moshi: Moshi) : JsonAdapter<FirebaseCredentials>() {
    /**
     * The index order here must match the when branches in fromJson, from 0 for project_id to 4
     * for sync_url.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("project_id", "app_id", "api_key", "sender_id",
            "sync_url")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "projectId")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "senderId")

    /**
     * Example: {"project_id":"p","app_id":"a"} reads without error and then throws missingProperty
     * for apiKey. If a key is repeated, its last value wins.
     */
    override fun fromJson(reader: JsonReader): FirebaseCredentials {
        var projectId: String? = null
        var applicationId: String? = null
        var apiKey: String? = null
        var senderId: String? = null
        var newSyncUrl: String? = null

        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 without consuming an unknown name, which is why that branch
            // skips both the name and its value.
            when (reader.selectName(options)) {
                0 -> {
                    projectId = stringAdapter.fromJson(reader)
                    // An explicit JSON null for a required key fails here instead of being treated
                    // as an absent key.
                    if (projectId == null) {
                        throw Util.unexpectedNull("projectId", "project_id", reader)
                    }
                }
                1 -> {
                    applicationId = stringAdapter.fromJson(reader)
                    if (applicationId == null) {
                        throw Util.unexpectedNull("applicationId", "app_id", reader)
                    }
                }
                2 -> {
                    apiKey = stringAdapter.fromJson(reader)
                    if (apiKey == null) {
                        throw Util.unexpectedNull("apiKey", "api_key", reader)
                    }
                }
                // Optional keys accept null, and a key that never appears leaves its local null.
                3 -> {
                    senderId = nullableStringAdapter.fromJson(reader)
                }
                4 -> {
                    newSyncUrl = nullableStringAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // A required local that is still null here means its key never appeared, so
        // missingProperty reports that field.
        return FirebaseCredentials(
            projectId = projectId ?: throw Util.missingProperty("projectId", "project_id", reader),
            applicationId = applicationId ?: throw Util.missingProperty("applicationId", "app_id", reader),
            apiKey = apiKey ?: throw Util.missingProperty("apiKey", "api_key", reader),
            senderId = senderId,
            newSyncUrl = newSyncUrl
        )
    }

    override fun toJson(writer: JsonWriter, value_: FirebaseCredentials?) {
        // A null value is rejected instead of being written as JSON null, and callers who need
        // that must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("project_id")
        stringAdapter.toJson(writer, value_.projectId)
        writer.name("app_id")
        stringAdapter.toJson(writer, value_.applicationId)
        writer.name("api_key")
        stringAdapter.toJson(writer, value_.apiKey)
        // The optional keys are always named, and whether a null value appears in the output
        // depends on the writer's null settings.
        writer.name("sender_id")
        nullableStringAdapter.toJson(writer, value_.senderId)
        writer.name("sync_url")
        nullableStringAdapter.toJson(writer, value_.newSyncUrl)
        writer.endObject()
    }

    /**
     * The 41 is only the builder's starting capacity, and the result is a fixed label.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("FirebaseCredentials")
        append(')')
    }
}
