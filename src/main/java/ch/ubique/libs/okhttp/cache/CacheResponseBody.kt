/*
 * Serves a cached body stream as an OkHttp ResponseBody; a null or unparseable content type gives
 * no media type.
 */
package ch.ubique.libs.okhttp.cache

import java.io.InputStream
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.buffer
import okio.source

internal class CacheResponseBody(
    body: InputStream,
    private val contentType: String?,
    private val contentLength: Long,
) : ResponseBody() {

    /**
     * Created once, so each source() call returns the same reader.
     */
    private val source = body.source().buffer()

    override fun contentType(): MediaType? = contentType?.toMediaTypeOrNull()

    override fun contentLength(): Long = contentLength

    override fun source(): BufferedSource = source
}
