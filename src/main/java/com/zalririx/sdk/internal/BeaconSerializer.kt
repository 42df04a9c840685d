/*
 * Converts a Beacon to and from a seven-element structure by hand. The descriptor fixes each
 * field's name and index, and childSerializers lists matching serializers in that same order.
 * deserialize reads elements by index into nullable locals before building a Beacon, and serialize
 * writes all seven by index. The descriptor, childSerializers, deserialize and serialize agree
 * only through the indexes 0 to 6, so any reordering must be made in all four together.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.serialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object BeaconSerializer : GeneratedSerializer<Beacon> {
    /**
     * Only txPower is marked optional and nullable. The serial name given here is the one
     * MissingFieldException reports.
     */
    override val descriptor = buildClassSerialDescriptor("com.zalririx.sdk.internal.services.beacons.Beacon") {
        element("uuid", serialDescriptor<String>())
        element("major", serialDescriptor<Int>())
        element("minor", serialDescriptor<Int>())
        element("rssi", serialDescriptor<Int>())
        element("txPower", serialDescriptor<Int?>(), isOptional = true)
        element("proximity", serialDescriptor<String>())
        element("accuracy", serialDescriptor<Double>())
    }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer(),
        Int.serializer().nullable,
        String.serializer(),
        Double.serializer()
    )

    override fun deserialize(decoder: Decoder): Beacon =
        decoder.decodeStructure(descriptor) {
            // Each local starts as null, so a null after the loop means that element never
            // arrived. A repeated key simply overwrites the earlier value.
            var uuid: String? = null
            var major: Int? = null
            var minor: Int? = null
            var rssi: Int? = null
            var txPower: Int? = null
            var proximity: String? = null
            var accuracy: Double? = null
            loop@ while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> uuid = decodeStringElement(descriptor, 0)
                    1 -> major = decodeIntElement(descriptor, 1)
                    2 -> minor = decodeIntElement(descriptor, 2)
                    3 -> rssi = decodeIntElement(descriptor, 3)
                    // previousValue hands any earlier txPower to the decoder. An absent txPower
                    // and an explicit null both leave null here, so the two cannot be told apart
                    // afterwards.
                    4 -> txPower = decodeNullableSerializableElement(
                        descriptor,
                        4,
                        Int.serializer(),
                        txPower
                    )
                    5 -> proximity = decodeStringElement(descriptor, 5)
                    6 -> accuracy = decodeDoubleElement(descriptor, 6)
                    else -> throw SerializationException("An unknown field for index $index")
                }
            }

            // every element except txPower is required
            val missingFields = listOfNotNull(
                "uuid".takeIf { uuid == null },
                "major".takeIf { major == null },
                "minor".takeIf { minor == null },
                "rssi".takeIf { rssi == null },
                "proximity".takeIf { proximity == null },
                "accuracy".takeIf { accuracy == null }
            )
            // For input carrying only uuid, major and minor, the list is [rssi, proximity,
            // accuracy], and all three are named in one exception.
            if (missingFields.isNotEmpty()) {
                throw MissingFieldException(missingFields, descriptor.serialName)
            }

            // The non-null assertions cannot fail here, because the missing-field check above has
            // already thrown for any required null.
            Beacon(
                uuid = uuid!!,
                major = major!!,
                minor = minor!!,
                rssi = rssi!!,
                txPower = txPower,
                proximity = proximity!!,
                accuracy = accuracy!!
            )
        }

    override fun serialize(encoder: Encoder, value: Beacon) =
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.uuid)
            encodeIntElement(descriptor, 1, value.major)
            encodeIntElement(descriptor, 2, value.minor)
            encodeIntElement(descriptor, 3, value.rssi)
            // txPower is passed to the encoder even when it is null, so how a null is written is
            // up to the format.
            encodeNullableSerializableElement(descriptor, 4, Int.serializer(), value.txPower)
            encodeStringElement(descriptor, 5, value.proximity)
            encodeDoubleElement(descriptor, 6, value.accuracy)
        }
}
