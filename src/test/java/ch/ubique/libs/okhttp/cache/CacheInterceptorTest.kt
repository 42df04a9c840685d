/*
 * Builds an OkHttpClient in which CacheInterceptor comes before a local interceptor acting as the
 * server. Every request therefore goes through the cache first and reaches the server only on a
 * miss or a revalidation. The server records each request it gets, stamps Expires at now plus
 * expiresIn, and tags its body with ETag "v<version>". It answers 304 when If-None-Match carries
 * the current tag. The test changes version and expiresIn between calls to steer freshness and
 * content.
 */
package ch.ubique.libs.okhttp.cache

import org.robolectric.RuntimeEnvironment
import android.content.Context
import java.io.File
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The HTTP cache (cache.db and the stored responses) as the SDK's client uses it; a counting interceptor stands for the server. */
@RunWith(RobolectricTestRunner::class)
class CacheInterceptorTest {

    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Its size counts how many calls reached the server.
     */
    private val requests = mutableListOf<Request>()
    /**
     * Positive means fresh for that long; a negative value gives an Expires that has already
     * passed.
     */
    private var expiresIn = 60_000L
    private var version = 1

    private val server = Interceptor { chain ->
        val request = chain.request()
        requests += request
        val builder = Response.Builder().request(request).protocol(Protocol.HTTP_1_1)
            .header("Date", httpDate(System.currentTimeMillis()))
            .header("Expires", httpDate(System.currentTimeMillis() + expiresIn))
            .header("ETag", "\"v$version\"")
        // With a matching tag it sends an empty 304, so the body has to come from the cache.
        if (request.header("If-None-Match") == "\"v$version\"") {
            builder.code(304).message("Not Modified").body(ByteArray(0).toResponseBody()).build()
        } else {
            builder.code(200).message("OK").body("{\"version\":$version}".toResponseBody()).build()
        }
    }

    /**
     * Each client gets its own directory with a 1 MiB limit, so entries from other runs can't be
     * served.
     */
    private val client by lazy {
        OkHttpClient.Builder().addInterceptor(CacheInterceptor.Provider.get(File(context.cacheDir, "test-cache-" + System.nanoTime()), 1024 * 1024)).addInterceptor(server).build()
    }

    private fun get(cacheControl: String? = null): String {
        val request = Request.Builder().url("https://routing.example/v1/aggregator/attributeLegend?language=de")
            .apply { cacheControl?.let { header("Cache-Control", it) } }.build()
        // Closes the response after reading its body.
        return client.newCall(request).execute().use { it.body!!.string() }
    }

    /**
     * HTTP dates are in GMT, so the time is formatted in UTC.
     */
    private fun httpDate(ms: Long) = DateTimeFormatter.RFC_1123_DATE_TIME.format(Instant.ofEpochMilli(ms).atZone(ZoneOffset.UTC))

    @Test
    fun servesFreshEntriesFromTheCacheAndRevalidatesOldOnes() {
        assertEquals("{\"version\":1}", get())
        assertEquals("{\"version\":1}", get())
        // The second call was served from the cache.
        assertEquals(1, requests.size)

        // "no-cache" always asks the server
        version = 2
        // The If-None-Match value "v1" no longer matches the current tag, so the server sends a
        // new 200 with version 2.
        assertEquals("{\"version\":2}", get("no-cache"))
        assertEquals(2, requests.size)

        // an expired entry is asked for with its ETag; 304 keeps the stored body
        expiresIn = -60_000L
        // Trace: no-cache sends "v2", gets 304 and keeps the stored body, now with a past Expires.
        // The plain get finds it stale, revalidates with "v2" and gets 304 again. That makes 4
        // requests in all.
        assertEquals("{\"version\":2}", get("no-cache"))
        assertEquals("{\"version\":2}", get())
        assertEquals("\"v2\"", requests.last().header("If-None-Match"))
        assertEquals(4, requests.size)
    }

    @Test(expected = CachedResourceNotFoundException::class)
    fun onlyIfCachedWithoutAnEntryFails() {
        get("only-if-cached")
    }
}
