package ch.ubique.libs.okhttp.cache

import java.io.Closeable
import java.io.File
import java.io.InputStream

/**
 * The cache entry of one request: the stored head (status line and headers), the body file and the index row.
 * Only used while the entry's lock is held (see [CacheManager.withHandle]).
 */
internal class CacheableRequest(
    private val cacheTag: String,
    private val headFile: File,
    private val bodyFile: File,
    private val dbHandle: CacheMetadataDatabaseHandle,
) : Closeable {

    fun getCacheMetadata(): CacheEntryMetadata? = dbHandle.getMetadata(cacheTag)

    fun hasValidCachedResource(): Boolean = headFile.isFile && bodyFile.isFile && getCacheMetadata() != null

    fun updateLastAccessed() = dbHandle.updateLastAccessed(cacheTag)

    fun updateCacheMetadata(metadata: CacheEntryMetadata) = dbHandle.update(cacheTag, metadata)

    fun storeCachedData(head: String, body: InputStream, metadata: CacheEntryMetadata) {
        headFile.writeText(head)
        body.use { input -> bodyFile.outputStream().use { input.copyTo(it) } }
        dbHandle.put(cacheTag, metadata, headFile.length() + bodyFile.length())
    }

    /** The head's lines (status line first), the body and its length. */
    fun getCachedData(): Triple<List<String>, InputStream, Long> =
        Triple(headFile.readText().split("\r\n").filter { it.isNotEmpty() }, bodyFile.inputStream(), bodyFile.length())

    override fun close() = dbHandle.close()
}
