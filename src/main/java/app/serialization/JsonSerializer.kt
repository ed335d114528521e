package app.serialization

import com.google.gson.Gson
import java.lang.reflect.Type

/**
 * Turns values into JSON and back with the app's Gson.
 */
class JsonSerializer(val gson: Gson) {

    fun serialize(value: Any): String = gson.toJson(value)

    inline fun <reified T> deserialize(json: String): T = gson.fromJson(json, T::class.java)

    fun <T> deserialize(json: String, type: Type): T = gson.fromJson(json, type)
}
