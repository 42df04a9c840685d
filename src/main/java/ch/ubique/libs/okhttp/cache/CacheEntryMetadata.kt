package ch.ubique.libs.okhttp.cache

/**
 * Times are in ms since the epoch, on the server's clock. lastModified is null when the response had none.
 */
internal data class CacheEntryMetadata(
    val lastAccess: Long,
    val refresh: Long,
    val expires: Long,
    val etag: String?,
    val lastModified: Long?,
)
