/*
 * An input stream that is always at its end: every read returns -1.
 */
package ch.ubique.libs.okhttp.utils

import java.io.InputStream

object EmptyInputStream : InputStream() {

    override fun read(): Int = -1
}
