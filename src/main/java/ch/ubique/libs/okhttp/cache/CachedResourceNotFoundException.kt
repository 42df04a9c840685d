package ch.ubique.libs.okhttp.cache

import java.io.IOException

/**
 * Thrown for a request that may only be answered from the cache when the cache holds nothing for it.
 */
class CachedResourceNotFoundException(url: String) : IOException("no cached resource for $url")
