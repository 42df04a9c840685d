/*
 * Hand-written kotlinx.serialization serializer for GenericSupportRequest. It reads and writes the
 * four fields subject, email, comment and partnerData under the serial name "generic". The
 * descriptor, childSerializers, deserialize and serialize all rely on the same index order 0 to 3,
 * so a field that is added or moved must be changed in all of them together. The three strings use
 * the built-in string serializer. partnerData uses the serializer held at index 3 of
 * GenericSupportRequest.childSerializers.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementNames
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

internal object GenericRequestSerializer : GeneratedSerializer<GenericSupportRequest> {
    /**
     * All four elements are declared non-optional, so a format treats each as required. Their
     * positions here are the indexes that decodeElementIndex returns.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("generic", this, 4).apply {
            addElement("subject", false)
            addElement("email", false)
            addElement("comment", false)
            addElement("partnerData", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
        StringSerializer,
        GenericSupportRequest.childSerializers[3].value
    )

    /**
     * Fields may arrive in any order, and each index is decoded into its own local and sets bit 1
     * shl index. For example, subject, comment and partnerData without email give seen = 1 or 4 or
     * 8 = 13, which is not 15, so MissingFieldException lists only "email".
     */
    override fun deserialize(decoder: Decoder): GenericSupportRequest = decoder.decodeStructure(descriptor) {
        // bit mask of the elements that were present in the input
        var seen = 0
        var subject: String? = null
        var email: String? = null
        var comment: String? = null
        var partnerData: Map<String, Any?>? = null
        val childSerializers = GenericSupportRequest.childSerializers
        var flag = true
        while (flag) {
            // -1 is the decoder's signal that no elements remain.
            when (val i1 = decodeElementIndex(descriptor)) {
                -1 -> flag = false
                0 -> {
                    subject = decodeStringElement(descriptor, i1)
                    seen = seen or 1
                }
                1 -> {
                    email = decodeStringElement(descriptor, i1)
                    seen = seen or 2
                }
                2 -> {
                    comment = decodeStringElement(descriptor, i1)
                    seen = seen or 4
                }
                3 -> {
                    @Suppress("UNCHECKED_CAST")
                    partnerData = decodeSerializableElement(
                        descriptor,
                        i1,
                        childSerializers[3].value,
                        partnerData
                    ) as Map<String, Any?>?
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(i1)
            }
        }
        // Absent fields stay null; the mask is checked before the object is built, as all four are
        // required, and this loop rejects only unknown indexes.
        if (seen != 15) throw MissingFieldException(descriptor.elementNames.filterIndexed { i, _ -> (seen and (1 shl i)) == 0 }, descriptor.serialName)
        // The mask check has already confirmed that all three strings were decoded, so the
        // non-null assertions on them hold.
        @Suppress("UNCHECKED_CAST")
        return@decodeStructure GenericSupportRequest(
            subject!!,
            email!!,
            comment!!,
            partnerData as Map<String, String>)
    }

    /**
     * Writes every field in index order 0 to 3. partnerData is written with the same index-3
     * serializer used for reading, cast to accept a map of any values.
     */
    override fun serialize(encoder: Encoder, value: GenericSupportRequest) = encoder.encodeStructure(descriptor) {
        val childSerializers = GenericSupportRequest.childSerializers
        encodeStringElement(descriptor, 0, value.subject)
        encodeStringElement(descriptor, 1, value.email)
        encodeStringElement(descriptor, 2, value.comment)
        @Suppress("UNCHECKED_CAST")
        encodeSerializableElement(
            descriptor,
            3,
            childSerializers[3].value as KSerializer<Map<String, Any?>>,
            value.partnerData
        )
    }

    /**
     * GenericSupportRequest has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
}
