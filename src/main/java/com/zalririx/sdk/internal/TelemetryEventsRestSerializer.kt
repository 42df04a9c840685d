/*
 * Hand-written kotlinx.serialization serializer for TelemetryEventsRest, whose single property
 * events is a list of TelemetryEventRest. The descriptor, childSerializers, deserialize and
 * serialize all treat events as element 0 with the same list serializer, so they must change
 * together. Decoding reads element indices until the format reports it is done, then fails if
 * events never appeared.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object TelemetryEventsRestSerializer : GeneratedSerializer<TelemetryEventsRest> {
    /**
     * The serial name is fixed here, so renaming or moving the class does not change how formats
     * see the type.
     */
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.zalririx.sdk.internal.adapters.https.adapters.TelemetryEventsRest") {
            element<List<TelemetryEventRest>>("events")
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ListSerializer(TelemetryEventRest.serializer()))

    override fun deserialize(decoder: Decoder): TelemetryEventsRest = decoder.decodeStructure(descriptor) {
        // Stays null until the events element is read, which is how a missing field is detected
        // after the loop.
        var events: List<TelemetryEventRest>? = null
        // Index 0 is the only element, so any other index throws SerializationException rather than
        // being skipped.
        loop@ while (true) when (val index = decodeElementIndex(descriptor)) {
            0 -> events = decodeSerializableElement(descriptor, index, ListSerializer(TelemetryEventRest.serializer()), events)
            CompositeDecoder.DECODE_DONE -> break@loop
            else -> throw SerializationException("An unknown field for index $index")
        }
        // For example, an input object with no events key ends the loop with events still null and
        // throws MissingFieldException naming events and the serial name.
        TelemetryEventsRest(events ?: throw MissingFieldException("events", descriptor.serialName))
    }

    override fun serialize(encoder: Encoder, value: TelemetryEventsRest) = encoder.encodeStructure(descriptor) {
        // Events is always written, even when the list is empty, so encoded output always carries
        // the key.
        encodeSerializableElement(descriptor, 0, ListSerializer(TelemetryEventRest.serializer()), value.events)
    }
}
