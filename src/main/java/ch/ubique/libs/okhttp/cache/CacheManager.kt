/*
 * Keeps an on-disk HTTP response cache in which each request is hashed to a tag that names a .head
 * and .body file pair, while expiry, refresh, validator and size metadata live in a SQLite index
 * reached through short-lived handles. Callers open a CacheableRequest with withHandle, which
 * holds the tag's lock, and then read, store or update metadata through it. A stored response is
 * rebuilt from the cache files before it is returned. Cleanup runs at most once per interval on
 * the IO dispatcher: it removes expired entries, then evicts the least recently accessed ones
 * until usage fits the limit.
 */
package ch.ubique.libs.okhttp.cache

import android.util.Base64

import ch.ubique.libs.okhttp.extensions.Header
import ch.ubique.libs.okhttp.extensions.asList
import ch.ubique.libs.okhttp.extensions.ensureDirectory
import ch.ubique.libs.okhttp.extensions.getBackoff
import ch.ubique.libs.okhttp.extensions.getExpiresDate
import ch.ubique.libs.okhttp.extensions.getNextRefreshDate
import ch.ubique.libs.okhttp.extensions.iterateSorted
import ch.ubique.libs.okhttp.extensions.promisesBody
import ch.ubique.libs.okhttp.extensions.toHttpDate
import ch.ubique.libs.okhttp.utils.EmptyInputStream
import ch.ubique.libs.okhttp.utils.ResourceAccessSynchronization
import ch.ubique.libs.okhttp.utils.StatusLine
import ch.ubique.libs.okhttp.utils.offset

import io.sentry.android.core.SentryLogcatAdapter

import java.io.File
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import kotlin.concurrent.withLock

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response

/**
 * A cacheMaxSize of CACHE_SIZE_AUTO makes the limit follow the free disk space instead of a fixed
 * byte count.
 */
internal class CacheManager(private val cacheDirectory: File, private val cacheMaxSize: Long = CACHE_SIZE_AUTO) {

    private val cacheMetadataDatabase = CacheMetadataDatabase(cacheDirectory)

    /**
     * Per-tag locks shared by withHandle and removeCachedResource, so cleanup cannot delete a
     * resource's files while a handle on the same tag is open.
     */
    private val cacheAccessSynchronization = ResourceAccessSynchronization()

    companion object {
        // resources accessed within this timespan are not removed by the cleanup
        const val LAST_ACCESS_IMMUNITY_TIMESPAN = 10 * 1000L
        // Minimum time in milliseconds between two cleanup runs.
        const val CACHE_CLEANUP_INTERVAL = 30 * 1000L
        // Sentinel selecting the automatic limit: half of usable space minus used size, capped at
        // CACHE_SIZE_AUTO_LIMIT (128 MiB).
        const val CACHE_SIZE_AUTO = -1L
        const val CACHE_SIZE_AUTO_LIMIT = 128L * 1024L * 1024L
    }

    @Volatile
    private var lastCleanupRun = 0L

    fun asyncLazyCleanup() {
        // Example: after a run at t=100000, every call returns here until t reaches 130000.
        if (lastCleanupRun > System.currentTimeMillis() + offset - CACHE_CLEANUP_INTERVAL) {
            return
        }
        // The timestamp is set before launching, so calls arriving while the job runs return early
        // instead of starting a second cleanup.
        lastCleanupRun = System.currentTimeMillis() + offset
        GlobalScope.launch(Dispatchers.IO) {
            try {
                cacheMetadataDatabase.getHandle().use { db ->
                    db.getExpiredResources(LAST_ACCESS_IMMUNITY_TIMESPAN).forEach {
                        // Expired entries are removed first, so the LRU trim below sees the size
                        // they freed.
                        removeCachedResource(it, db)
                    }
                    trimCacheLRU(db)
                }
            } catch (e: Exception) {
                // Failures are only logged; because lastCleanupRun was already updated, the next
                // attempt waits a full interval.
                SentryLogcatAdapter.e("CacheManager", "cache cleanup failed", e)
            }
        }
    }

    fun clearCache() {
        // Open handles and the database are closed before cache.db is deleted with the other
        // files; the next getHandle reopens and recreates it.
        cacheMetadataDatabase.forceClose()
        cacheDirectory.walkBottomUp().forEach { it.delete() }
    }

    fun getCacheDirectory() = cacheDirectory

    fun getCachedResponse(handle: CacheableRequest, request: Request): Response {
        handle.updateLastAccessed()
        return readCachedResponse(handle, request)
    }

    fun getCachedResponseOrThrow(handle: CacheableRequest, request: Request): Response {
        if (!handle.hasValidCachedResource()) {
            throw CachedResourceNotFoundException(request.url.toString())
        }
        return getCachedResponse(handle, request)
    }

    fun getMaxSize(): Long {
        return if (cacheMaxSize == CACHE_SIZE_AUTO) {
            // The automatic limit needs the used size from the index, so a temporary handle is
            // opened and closed by use.
            cacheMetadataDatabase.getHandle().use { db -> maxCacheSize(db) }
        } else {
            cacheMaxSize
        }
    }

    fun getUsedSize(): Long = cacheMetadataDatabase.getHandle().use { usedCacheSize(it) }

    internal fun storeCacheableResponse(handle: CacheableRequest, response: Response): Response {
        val metadata = readCacheMetadata(response)

        // cache policy: store the response only if it is not yet expired or can be revalidated via etag or last-modified, otherwise pass it through
        if (System.currentTimeMillis() + offset < metadata.expires || metadata.etag != null || metadata.lastModified != null) {
            // Serialized as the status line followed by header lines; readCachedResponse parses
            // the first line as status and the rest as headers.
            val head = StatusLine.get(response) + "\r\n" + response.headers.asList().joinToString("") { it.toLine() }
            // When promisesBody is false, an empty body is stored.
            val body = if (promisesBody(response)) response.body?.byteStream() ?: EmptyInputStream else EmptyInputStream
            ensureDirectory(cacheDirectory)
            handle.storeCachedData(head, body, metadata)
            // The returned response streams from the stored data instead of the network response.
            return readCachedResponse(handle, response.request)
        }
        return response
    }

    internal fun updateCacheHeaders(handle: CacheableRequest, response: Response) {
        val metadata = readCacheMetadata(response)
        handle.updateCacheMetadata(metadata)
    }

    private fun bodyCacheFile(cacheTag: String) = File(cacheDirectory, "$cacheTag.body")

    /**
     * The tag is a SHA-256 over the method, the URL and the accept, accept-* and authorization
     * headers, encoded as URL-safe Base64 without padding: 32 bytes give 43 characters, matching
     * the CHARACTER(43) tag column. Without SHA-256, a hex String hashCode is used instead.
     */
    private fun computeCacheTag(request: Request) =
        StringBuilder(512).let { sb ->
            sb.append(request.method).append(' ').append(request.url.toString()).append('\n')
            // Sorting and lowercasing keep the tag the same regardless of header order or name
            // case.
            request.headers.iterateSorted()
                .map { Header(it.name.lowercase(), it.value) }
                .filter { it.name == "accept" || it.name.startsWith("accept-") || it.name == "authorization" }
                .forEach {
                    sb.append(it.name).append(':').append(it.value).append('\n')
                }
            try {
                MessageDigest.getInstance("SHA-256").apply {
                    update(sb.toString().toByteArray())
                }.let {
                    Base64.encodeToString(it.digest(), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
                }
            } catch (e: NoSuchAlgorithmException) {
                sb.toString().hashCode().toString(16)
            }
        }

    private fun headCacheFile(cacheTag: String) = File(cacheDirectory, "$cacheTag.head")

    private fun maxCacheSize(dbHandle: CacheMetadataDatabaseHandle): Long {
        if (cacheMaxSize == CACHE_SIZE_AUTO) {
            val free = cacheDirectory.usableSpace
            val used = usedCacheSize(dbHandle)
            // Example: 1024 MiB usable and 100 MiB used give (1024-100)/2 = 462 MiB, which is
            // capped to 128 MiB.
            return ((free - used) / 2L)
                .coerceAtMost(CACHE_SIZE_AUTO_LIMIT)
        }
        return cacheMaxSize
    }

    private fun readCacheMetadata(response: Response): CacheEntryMetadata {
        // The backoff delay becomes an absolute time that acts as a floor for both expires and
        // refresh.
        val backoff = response.getBackoff()?.let {
            System.currentTimeMillis() + offset + it
        }
        // A missing expiry becomes 0 (already expired) unless backoff raises it; for example, a
        // backoff of 60000 makes expires now+60000.
        val expires = (response.getExpiresDate() ?: 0L).let {
            if (backoff != null && it < backoff)
                backoff
            else
                it
        }
        val refresh = response.getNextRefreshDate()?.let {
            if (backoff != null && it < backoff)
                backoff
            else
                it
        } ?: expires

        val etag = response.header("ETag")

        // Last-Modified is converted to epoch milliseconds, or null when the header is absent.
        val lastmod = response.header("Last-Modified")?.toHttpDate()?.time

        // account for clock skew
        val now = System.currentTimeMillis() + offset

        return CacheEntryMetadata(now, refresh, expires, etag, lastmod)
    }

    private fun readCachedResponse(handle: CacheableRequest, request: Request): Response {
        // head is the stored list of lines, with the status line first.
        val (head, body, contentLength) = handle.getCachedData()

        val builder = Response.Builder()
            .request(request)

        StatusLine.parse(head.first()).let {
            builder.protocol(it.protocol)
                .code(it.code)
                .message(it.message)
        }

        val headers = Headers.Builder().apply {
            // The status line is skipped; every other line is parsed as a header.
            head.drop(1).forEach {
                add(it)
            }
        }.build()

        builder.headers(headers)

        builder.body(CacheResponseBody(body, headers["Content-Type"], contentLength))

        return builder.build()
    }

    private fun removeCachedResource(cacheTag: String, dbHandle: CacheMetadataDatabaseHandle) {
        cacheAccessSynchronization.getLock(cacheTag).withLock {
            dbHandle.remove(cacheTag)
            headCacheFile(cacheTag).delete()
            bodyCacheFile(cacheTag).delete()
        }
    }

    /**
     * Walks entries older than the immunity window from least recently accessed onward, collecting
     * tags until the remaining size fits. Example: max 100, used 130, sizes 20, 15, 40: it removes
     * the first two (130→110→95) and stops.
     */
    private fun trimCacheLRU(dbHandle: CacheMetadataDatabaseHandle) {
        val max = maxCacheSize(dbHandle)
        var current = usedCacheSize(dbHandle)

        if (current > max) {
            val toRemove = mutableListOf<String>()
            // The raw query below needs the handle's database to still be open.
            if (dbHandle.closed) {
                throw IllegalStateException("CacheDatabase was already closed")
            }
            dbHandle.sqldb.query("cacheindex", arrayOf("tag", "size"), "lastaccess < ?", arrayOf((System.currentTimeMillis() + offset - LAST_ACCESS_IMMUNITY_TIMESPAN).toString()), null, null, "lastaccess ASC", null).use {
                val tagCol = it.getColumnIndex("tag")
                val sizeCol = it.getColumnIndex("size")
                while (it.moveToNext()) {
                    val tag = it.getString(tagCol)
                    val size = it.getLong(sizeCol)

                    toRemove += tag
                    current -= size

                    if (current <= max) {
                        break
                    }
                }
            }
            // Deletion happens after the cursor is closed, each deletion under its own tag lock.
            toRemove.forEach {
                removeCachedResource(it, dbHandle)
            }
        }
    }

    private fun usedCacheSize(dbHandle: CacheMetadataDatabaseHandle) = dbHandle.getUsedCacheSize()

    /**
     * block runs while the tag lock is held, and use closes the handle afterwards, so the handle
     * must not be kept beyond block.
     */
    fun withHandle(request: Request, block: (CacheableRequest) -> Unit) {
        val cacheTag = computeCacheTag(request)

        cacheAccessSynchronization.getLock(cacheTag).withLock {
            CacheableRequest(
                cacheTag,
                headCacheFile(cacheTag),
                bodyCacheFile(cacheTag),
                cacheMetadataDatabase.getHandle()
            ).use { cacheKey ->
                block(cacheKey)
            }
        }
    }
}
