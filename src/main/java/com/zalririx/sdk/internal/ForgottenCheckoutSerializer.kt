/*
 * Converts ForgottenCheckoutCareBody to and from any kotlinx.serialization format as a five-field
 * structure named "forgottenCheckout". The descriptor fixes field names, order and indices, which
 * deserialize and serialize both rely on. The list and map fields use the lazily held serializers
 * in ForgottenCheckoutCareBody.childSerializers, and the strings use the built-in String
 * serializer. Decoding records which fields were present in a bitmask that goes to the body
 * constructor.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ForgottenCheckoutSerializer : GeneratedSerializer<ForgottenCheckoutCareBody> {
    /**
     * Indices follow insertion order (journeyId 0 through partnerData 4), and the true flag marks
     * comment as the one optional element.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("forgottenCheckout", this, 5).apply {
        addElement("journeyId", false)
        addElement("stationsToKeep", false)
        addElement("email", false)
        addElement("comment", true)
        addElement("partnerData", false)
    }

    /**
     * Element order must match the descriptor indices, so entries 1 and 4 read the same slots of
     * the childSerializers table.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            ForgottenCheckoutCareBody.childSerializers[1].value,
            String.serializer(),
            String.serializer().nullable,
            ForgottenCheckoutCareBody.childSerializers[4].value
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): ForgottenCheckoutCareBody {
        val descriptor: SerialDescriptor = this.descriptor
        val composite = decoder.beginStructure(descriptor)
        val serializers = ForgottenCheckoutCareBody.childSerializers
        // Bit n is set when element n is read, for example journeyId, email and partnerData alone
        // give 1 | 4 | 16 = 21.
        var seen = 0
        var journeyId: String? = null
        var stationsToKeep: List<String>? = null
        var email: String? = null
        var comment: String? = null
        var partnerData: Map<String, String>? = null
        var decoding = true
        while (decoding) {
            // The loop keeps asking the format for the next present element until it returns -1,
            // so fields may arrive in any order, and absent ones stay null.
            when (val index = composite.decodeElementIndex(descriptor)) {
                -1 -> decoding = false
                0 -> {
                    journeyId = composite.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }

                1 -> {
                    // The previous value is passed in, so a repeated key hands the decoder what
                    // was already read instead of starting from null.
                    stationsToKeep = composite.decodeSerializableElement(
                        descriptor,
                        1,
                        serializers[1].value as DeserializationStrategy<List<String>>,
                        stationsToKeep
                    )
                    seen = seen or 2
                }

                2 -> {
                    email = composite.decodeStringElement(descriptor, 2)
                    seen = seen or 4
                }

                3 -> {
                    // Comment may be explicitly null, and reading it still sets bit 8 even when
                    // the value is null.
                    comment = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), comment)
                    seen = seen or 8
                }

                4 -> {
                    partnerData = composite.decodeSerializableElement(
                        descriptor,
                        4,
                        serializers[4].value as DeserializationStrategy<Map<String, String>>,
                        partnerData
                    )
                    seen = seen or 16
                }

                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // No presence check happens here, so the constructor receives the raw mask and possibly
        // null fields.
        return ForgottenCheckoutCareBody(seen, journeyId, stationsToKeep, email, comment, partnerData)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: ForgottenCheckoutCareBody) {
        val composite = encoder.beginStructure(descriptor)
        val serializers = ForgottenCheckoutCareBody.childSerializers
        composite.encodeStringElement(descriptor, 0, value.journeyId)
        composite.encodeSerializableElement(
            descriptor,
            1,
            serializers[1].value as SerializationStrategy<List<String>>,
            value.stationsToKeep
        )
        composite.encodeStringElement(descriptor, 2, value.email)
        // A null comment is left out of the output unless the format asks for default values to be
        // encoded.
        if (composite.shouldEncodeElementDefault(descriptor, 3) || value.comment != null) {
            composite.encodeNullableSerializableElement(descriptor, 3, String.serializer(), value.comment)
        }
        composite.encodeSerializableElement(
            descriptor,
            4,
            serializers[4].value as SerializationStrategy<Map<String, String>>,
            value.partnerData
        )
        composite.endStructure(descriptor)
    }

    /**
     * The type has no type parameters, so there are no parameter serializers.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
