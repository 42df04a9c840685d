package ch.ubique.libs.okhttp.cache

import ch.ubique.libs.okhttp.extensions.getServerDate
import ch.ubique.libs.okhttp.extensions.httpDateFormat
import ch.ubique.libs.okhttp.utils.offset
import ch.ubique.libs.okhttp.utils.setOffset
import java.io.File
import okhttp3.Interceptor
import okhttp3.Response
import java.util.Date

/**
 * Serves GET requests from the disk cache of a [CacheManager].
 * "Cache-Control: only-if-cached" answers from the cache only, and throws [CachedResourceNotFoundException] without an entry;
 * "no-cache" always asks the server; otherwise an entry is served until its refresh date, then revalidated by
 * ETag or Last-Modified where it has one.
 */
class CacheInterceptor private constructor(private val cacheManager: CacheManager) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        if (request.method != "GET") {
            return chain.proceed(request)
        }
        val cacheControl = request.cacheControl
        lateinit var response: Response
        cacheManager.withHandle(request) { handle ->
            val metadata = handle.getCacheMetadata()?.takeIf { handle.hasValidCachedResource() }
            response = when {
                cacheControl.onlyIfCached -> cacheManager.getCachedResponseOrThrow(handle, request)
                !cacheControl.noCache && metadata != null && System.currentTimeMillis() + offset < metadata.refresh ->
                    cacheManager.getCachedResponse(handle, request)
                else -> {
                    val conditional = request.newBuilder().apply {
                        if (!cacheControl.noCache && metadata != null) {
                            metadata.etag?.let { header("If-None-Match", it) }
                            metadata.lastModified?.let { header("If-Modified-Since", httpDateFormat().format(Date(it))) }
                        }
                    }.build()
                    val networkResponse = chain.proceed(conditional)
                    networkResponse.getServerDate()?.let { setOffset(it - System.currentTimeMillis()) }
                    when {
                        networkResponse.code == 304 && metadata != null -> {
                            networkResponse.close()
                            cacheManager.updateCacheHeaders(handle, networkResponse)
                            cacheManager.getCachedResponse(handle, request)
                        }
                        networkResponse.isSuccessful -> cacheManager.storeCacheableResponse(handle, networkResponse)
                        else -> networkResponse
                    }
                }
            }
        }
        cacheManager.asyncLazyCleanup()
        return response
    }

    companion object Provider {
        private val instances = HashMap<File, CacheInterceptor>()

        /** One interceptor per cache directory, so that a directory is never managed twice. */
        @Synchronized
        fun get(cacheDirectory: File, cacheMaxSize: Long = CacheManager.CACHE_SIZE_AUTO): CacheInterceptor =
            instances.getOrPut(cacheDirectory.absoluteFile) { CacheInterceptor(CacheManager(cacheDirectory, cacheMaxSize)) }
    }
}
