package co.brimevio.plus.utils

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.IOException
import java.util.concurrent.TimeUnit

/**
 * Downloads the files that notifications name (images, icons): the body of a GET of the URL.
 */
class FileDownloader(val context: Context, val httpUtils: HttpUtils) {

    fun download(url: String): ByteArray {
        client.newCall(Request.Builder().url(url).build()).execute().use { response ->
            if (!response.isSuccessful) throw IOException("Downloading $url failed with HTTP ${response.code}")
            return response.body?.bytes() ?: throw IOException("Empty answer for $url")
        }
    }

    companion object {
        private val client = OkHttpClient.Builder().callTimeout(30, TimeUnit.SECONDS).build()
    }
}
