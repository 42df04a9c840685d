/*
 * Reads and writes the compatibility verdict as a lowercase JSON string, matched exactly, so any
 * other text, even a capitalised form such as "Latest", decodes to UNKNOWN.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.adapters.json.CompatibilityRest
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * The server's verdict on this client's version; a value it does not know reads as UNKNOWN.
 */
internal object CompatibilityRestSerializer : KSerializer<CompatibilityRest> {
    /**
     * A primitive string descriptor makes the value a bare JSON string rather than an object.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("CompatibilityRest", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): CompatibilityRest =
        when (decoder.decodeString()) {
            "latest" -> CompatibilityRest.LATEST
            "old" -> CompatibilityRest.OLD
            "unsupported" -> CompatibilityRest.UNSUPPORTED
            else -> CompatibilityRest.UNKNOWN
        }

    override fun serialize(encoder: Encoder, value: CompatibilityRest) {
        // Any constant without its own branch, UNKNOWN among them, is written as its lowercased
        // name; "unknown" then decodes back to UNKNOWN through the else branch of deserialize.
        encoder.encodeString(
            when (value) {
                CompatibilityRest.LATEST -> "latest"
                CompatibilityRest.OLD -> "old"
                CompatibilityRest.UNSUPPORTED -> "unsupported"
                else -> value.name.lowercase()
            }
        )
    }
}
