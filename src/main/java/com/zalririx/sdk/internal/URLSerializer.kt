/*
 * Writes a URL as its toString text under a primitive string descriptor named URL. Reading passes
 * the text to the URL constructor, so a malformed string throws MalformedURLException during
 * decoding.
 */
package com.zalririx.sdk.internal

import java.net.URL
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object URLSerializer : KSerializer<URL> {

    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("URL", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: URL) = encoder.encodeString(value.toString())

    override fun deserialize(decoder: Decoder): URL = URL(decoder.decodeString())
}
