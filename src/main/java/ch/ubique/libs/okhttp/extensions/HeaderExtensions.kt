package ch.ubique.libs.okhttp.extensions

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Headers
import okhttp3.Response
import okhttp3.internal.http.promisesBody as okhttpPromisesBody

/** Absolute time in ms at which the response should be loaded again. */
const val HEADER_NEXT_REFRESH = "X-Next-Refresh"

/** Time in ms that a client waits at least before it asks for the resource again. */
const val HEADER_BACKOFF = "X-Backoff"

fun Headers.asList(): List<Header> = map { (name, value) -> Header(name, value) }

fun Headers.iterateSorted(): List<Header> =
    asList().sortedWith(compareBy<Header> { it.name.lowercase() }.thenBy { it.value })

fun ensureDirectory(directory: File) {
    if (!directory.isDirectory) {
        directory.mkdirs()
    }
}

fun promisesBody(response: Response): Boolean = response.okhttpPromisesBody()

/** RFC 1123 dates, as HTTP headers carry them. */
internal fun httpDateFormat() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
    timeZone = TimeZone.getTimeZone("GMT")
    isLenient = false
}

fun String.toHttpDate(): Date? = runCatching { httpDateFormat().parse(this) }.getOrNull()

fun Response.getServerDate(): Long? = headers.getDate("Date")?.time

fun Response.getExpiresDate(): Long? = headers.getDate("Expires")?.time

fun Response.getNextRefreshDate(): Long? = header(HEADER_NEXT_REFRESH)?.let { it.toLongOrNull() ?: it.toHttpDate()?.time }

fun Response.getBackoff(): Long? = header(HEADER_BACKOFF)?.toLongOrNull()
