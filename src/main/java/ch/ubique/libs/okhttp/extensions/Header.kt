package ch.ubique.libs.okhttp.extensions

/**
 * One header line; [toLine] gives the form that Headers.Builder.add(String) reads back.
 */
data class Header(val name: String, val value: String) {

    fun toLine(): String = "$name: $value\r\n"
}
