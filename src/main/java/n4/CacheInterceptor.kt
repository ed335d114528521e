package n4

import app.tvonline.storage.TvPreferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored session token with every request, once the user has one.
 */
class CacheInterceptor(private val cache: TvPreferences) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = cache.token
        val request = if (token.isEmpty()) chain.request() else chain.request().newBuilder().header("Authorization", token).build()
        return chain.proceed(request)
    }
}
