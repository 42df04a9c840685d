/*
 * Converts Instant values to and from UTC timestamp strings with millisecond precision. Decoding
 * rebuilds the fraction before parsing, and encoding always writes the fixed pattern.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object InstantSerializer : KSerializer<Instant> {

    /**
     * One formatter instance is shared by every caller. Each parse and format call locks on it,
     * because SimpleDateFormat keeps mutable state. The zone is UTC so that the literal 'Z' in the
     * pattern matches.
     */
    private val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    override fun deserialize(decoder: Decoder): Instant = decoder.parseInstant()

    private fun Decoder.parseInstant(): Instant {
        return try {
            // Splitting on "." and "Z" means a fraction of "5" becomes "500" and "123456" becomes
            // "123". A string with no fraction leaves new[1] empty, so it becomes "000". A string
            // with neither "." nor "Z" has no new[1] and fails.
            val new = decodeString().split(".", "Z")
            // The fractional part is cut or padded with zeros to exactly three digits before parsing.
            Instant.ofEpochMilli(synchronized(formatter) { formatter.parse("${new[0]}.${new[1].take(3).padEnd(3, '0')}Z") }.time)
        } catch (t: Exception) {
            // Any failure, including a decode error, is rethrown as ParseException at offset 0.
            // The original message is kept, but the cause is not.
            throw ParseException("Date format not supported: \"${t.message}\"", 0)
        }
    }

    override fun serialize(encoder: Encoder, value: Instant) {
        // Output always has exactly three fraction digits, so the sub-millisecond part is lost.
        val formatted = synchronized(formatter) { formatter.format(Date(value.toEpochMilli())) }
        encoder.encodeString(formatted)
    }

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("Instant", PrimitiveKind.STRING)
}
