/*
 * Reads and writes the server's error body through ErrorResponse's own serializer and copies the
 * four fields across, so ErrorResponseImpl has exactly the same wire shape as ErrorResponse.
 */
package com.zalririx.sdk.internal.adapters.https.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/**
 * An error body of the server ({status, code, message, data}) read into an [ErrorResponseImpl].
 */
internal object ErrorResponseImplSerializer : KSerializer<ErrorResponseImpl> {
    private val bodySerializer = ErrorResponse.serializer()

    /**
     * Reusing the body's descriptor means any format sees the same field names and types as for
     * ErrorResponse.
     */
    override val descriptor: SerialDescriptor = bodySerializer.descriptor

    override fun deserialize(decoder: Decoder): ErrorResponseImpl =
        bodySerializer.deserialize(decoder).let {
            // Any data value that is not a JsonObject becomes null instead of failing the decode.
            ErrorResponseImpl(it.status, it.code, it.message, it.data as? JsonObject)
        }

    override fun serialize(encoder: Encoder, value: ErrorResponseImpl) =
        bodySerializer.serialize(encoder, ErrorResponse(value.status, value.code, value.message, value.data))
}
