/*
 * Builds a javascript: URL that calls a function named by the device object, passing each string
 * argument escaped and single-quoted. Arguments are joined with commas, and each is escaped with
 * the ECMAScript translator one code point at a time; any kind other than 1 yields null.
 */
package androidx.work.impl

import java.io.IOException
import java.io.StringWriter
import java.io.UncheckedIOException
import java.util.concurrent.Callable
import org.apache.commons.lang3.StringEscapeUtils
import org.apache.commons.lang3.text.StrBuilder

/**
 * Kind 1 builds a JavaScript URL; the other kinds are library code (ImplLibraryRepeats).
 */
class f0_2(val kind: Int, val payload: Any?, val context: Any?) : Callable<Any?> {
    override fun call(): Any? {
        if (kind == 1) {
            val script = payload as Array<String?>
            val device = context as com.ralderel.sdk.core.internal.webview.c_2
            val params: String
            // No arguments give an empty list, for example "ralderelDeviceResponse.x()".
            if (script.isEmpty()) {
                params = ""
            } else {
                val builder = StrBuilder()
                for (arg in script) {
                    // The first argument gets no separator; after it the builder always holds at
                    // least a pair of quotes, so every later argument gets a comma.
                    val separator = if (builder.isEmpty()) null else ", "
                    if (separator != null) {
                        builder.append(separator)
                    }
                    // append returns the same builder, so quoted and builder are one object.
                    val quoted = builder.append("'")
                    val translator = StringEscapeUtils.ESCAPE_ECMASCRIPT
                    var escaped: String? = null
                    // A null argument skips escaping, so escaped is still null when it is appended
                    // between the quotes.
                    if (arg != null) {
                        try {
                            // Escapes the argument for use inside a single-quoted JavaScript string
                            val writer = StringWriter(arg.length * 2)
                            val length = arg.length
                            var index = 0
                            while (index < length) {
                                // translate returns how many code points it replaced; zero means
                                // the character is copied unchanged.
                                val consumed = translator.translate(arg, index, writer)
                                if (consumed == 0) {
                                    val ch = arg[index]
                                    writer.write(ch.code)
                                    val next = index + 1
                                    // A high surrogate followed by a low one is copied as a pair,
                                    // so the code point is not split.
                                    if (Character.isHighSurrogate(ch) && next < length) {
                                        val low = arg[next]
                                        if (Character.isLowSurrogate(low)) {
                                            writer.write(low.code)
                                            index += 2
                                            continue
                                        }
                                    }
                                    index = next
                                    continue
                                }
                                // Moves past each consumed code point, one or two chars each, so
                                // index stays on a code point boundary.
                                for (i in 0 until consumed) {
                                    index = Character.charCount(Character.codePointAt(arg, index)) + index
                                }
                            }
                            escaped = writer.toString()
                        } catch (e: IOException) {
                            throw UncheckedIOException(e)
                        }
                    }
                    quoted.append(escaped).append("'")
                }
                params = builder.toString()
            }
            // For example, if device.a() returns "x" and the args are a and b, the result is
            // javascript:ralderelDeviceResponse.x('a', 'b').
            return "javascript:ralderelDeviceResponse." + device.a() + "(" + params + ")"
        }
        return null
    }
}
