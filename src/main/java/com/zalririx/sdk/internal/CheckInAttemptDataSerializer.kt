/*
 * Converts CheckInAttemptData to and from any kotlinx.serialization format as a structure with one
 * required element, serverClockTime, which is read and written through ServerClockTimeSerializer.
 * Decoding loops over element indices until DECODE_DONE and records each field it reads as a bit
 * in a mask. The object is built only after endStructure and a check that the mask has the field.
 * Encoding writes the single element between beginStructure and endStructure.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object CheckInAttemptDataSerializer : GeneratedSerializer<CheckInAttemptData> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.zalririx.sdk.internal.utils.CheckInAttemptData", this, 1)
            .apply {
                // The false flag marks the element as required, so input without it fails the mask
                // check in deserialize.
                addElement("serverClockTime", false)
            }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    /**
     * Entries follow the descriptor's element order, so index 0 pairs with
     * ServerClockTimeSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            ServerClockTimeSerializer
        )
    }

    override fun deserialize(decoder: Decoder): CheckInAttemptData {
        val descriptor2: SerialDescriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor2)

        var flag = true
        var index = 0
        var serverClockTime: ServerClockReading? = null

        while (flag) {
            // Only index 0 is known; any other index apart from DECODE_DONE raises
            // UnknownFieldException.
            when (val elementIndex: Int = compositeDecoder.decodeElementIndex(descriptor2)) {
                // Значит получили всё, что нам нужно
                CompositeDecoder.DECODE_DONE -> flag = false
                // Есть ещё данные
                0 -> {
                    // The earlier value is passed along, so a repeated key hands the reading
                    // already decoded back to the decoder.
                    serverClockTime = compositeDecoder.decodeSerializableElement(
                        descriptor2,
                        0,
                        ServerClockTimeSerializer,
                        serverClockTime
                    )

                    // Bit 0 records that serverClockTime was read, and this mask is checked before
                    // the object is built.
                    index = index or 0x00000001
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        compositeDecoder.endStructure(descriptor2)
        // Создаём объект
        if ((index and 0x00000001) != 0x00000001) throw MissingFieldException("serverClockTime", descriptor2.serialName)
        // Reaching this line means bit 0 is set, so serverClockTime was assigned in the loop.
        return CheckInAttemptData(
            serverClockTime!!
        )
    }

    override fun serialize(encoder: Encoder, value: CheckInAttemptData) {
        val descriptor2: SerialDescriptor = descriptor
        val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor2)
        compositeEncoder.encodeSerializableElement(
            descriptor2, 0,
            ServerClockTimeSerializer,
            value.serverClockTime
        )
        compositeEncoder.endStructure(descriptor2)
    }
}
