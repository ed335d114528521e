/*
 * Runs HTTP calls through one shared OkHttpClient with a 30-second whole-call timeout. sendRequest
 * wraps a call in a Single through HttpRequestEmitter, and request only forwards to it.
 * executeRequest performs the blocking call and returns the response body as a string. For a
 * non-2xx code it throws an IOException carrying that body.
 */
package co.brimevio.plus.utils

import app.appinfo.HttpRequestEmitter
import io.reactivex.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException
import java.util.concurrent.TimeUnit

enum class HttpRequestMethod { GET, POST, PUT, DELETE }

/**
 * The SDK's HTTP calls: a request's body goes out as given and the answer's body comes back as a
 * string; an answer that is not 2xx is an error.
 */
class HttpUtils {
    fun sendRequest(url: String, method: HttpRequestMethod, headers: Map<String, String>, body: String): Single<String> =
        Single.create(HttpRequestEmitter(this, url, method, headers, body))

    fun request(url: String, method: HttpRequestMethod, headers: Map<String, String>, body: String) =
        sendRequest(url, method, headers, body)

    companion object {
        private val client = OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build()

        @JvmStatic
        @Throws(IOException::class)
        fun executeRequest(url: String, method: HttpRequestMethod, headers: Map<*, *>, body: String): String {
            // The Content-Type header is matched case-insensitively so its value can type the
            // request body; without it the body has no media type.
            val contentType = headers.entries.firstOrNull { it.key.toString().equals("content-type", true) }?.value?.toString()
            // GET sends no body because OkHttp rejects a request body on GET.
            val requestBody = if (method == HttpRequestMethod.GET) null else body.toRequestBody(contentType?.toMediaTypeOrNull())
            val builder = Request.Builder().url(url).method(method.name, requestBody)
            headers.forEach { (key, value) -> builder.header(key.toString(), value.toString()) }
            client.newCall(builder.build()).execute().use { response ->
                val answer = response.body?.string() ?: ""
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} from $url: $answer")
                return answer
            }
        }
    }
}
