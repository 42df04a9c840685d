/*
 * Formats a response's HTTP status line as text and parses it back, using OkHttp's own status line
 * type.
 */
package ch.ubique.libs.okhttp.utils

import okhttp3.Response
import okhttp3.internal.http.StatusLine as OkHttpStatusLine

internal object StatusLine {

    fun get(response: Response): String = OkHttpStatusLine.get(response).toString()

    fun parse(statusLine: String): OkHttpStatusLine = OkHttpStatusLine.parse(statusLine)
}
