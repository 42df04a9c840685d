/*
 * Converts a ServerClockReading to and from a two-element structure, with source at index 0 and
 * time at index 1. The descriptor, childSerializers, serialize and deserialize all rely on those
 * two indexes and on the same two element serializers, so a change to one must be made in all
 * four.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object ServerClockTimeSerializer : GeneratedSerializer<ServerClockReading> {
  /**
   * The serial name given here is the one MissingFieldException reports, not the Kotlin name
   * ServerClockReading.
   */
  override val descriptor: SerialDescriptor =
      buildClassSerialDescriptor("com.zalririx.sdk.internal.services.clock.ServerClockTime") {
        element("source", ServerClockTimeSource.serializer().descriptor)
        element("time", InstantSerializer.descriptor)
      }

  override fun childSerializers(): Array<KSerializer<*>> = arrayOf(ServerClockTimeSource.serializer(), InstantSerializer)

  /**
   * Both elements are always written, source first, so output from this method always holds both
   * fields that deserialize requires.
   */
  override fun serialize(encoder: Encoder, value: ServerClockReading) {
    encoder.encodeStructure(descriptor) {
      encodeSerializableElement(
          descriptor = descriptor, index = 0, serializer = ServerClockTimeSource.serializer(),
          value = value.source,
      )
      encodeSerializableElement(
          descriptor = descriptor,
          index = 1,
          serializer = InstantSerializer,
          value = value.time,
      )
    }
  }

  override fun deserialize(decoder: Decoder): ServerClockReading = decoder.decodeStructure(
      descriptor) {
    var source: ServerClockTimeSource? = null
    var time: Instant? = null
    // Elements may arrive in either order; any index other than 0 or 1 throws
    // SerializationException.
    while (true) {
      when (val index = decodeElementIndex(descriptor)) {
        CompositeDecoder.DECODE_DONE -> break
        // A repeated source replaces the value read before it. The earlier value is only offered
        // to the element deserializer as previousValue.
        0 -> source = decodeSerializableElement(
            descriptor = descriptor,
            index = 0,
            deserializer = ServerClockTimeSource.serializer(),
            previousValue = source,
        )
        1 -> time = decodeSerializableElement(
            descriptor = descriptor,
            index = 1,
            deserializer = InstantSerializer,
            previousValue = time,
        )
        else -> throw SerializationException("An unknown field for index $index")
      }
    }
    // both elements are required
    val missingFields = listOfNotNull(
        "source".takeIf { source == null },
        "time".takeIf { time == null },
    )
    // For input holding only a source, missingFields is [time], and the exception names that field
    // together with the descriptor's serial name.
    if (missingFields.isNotEmpty()) {
      throw MissingFieldException(missingFields, descriptor.serialName)
    }
    // These assertions hold because the check above has already thrown if either local stayed
    // null.
    ServerClockReading(source!!, time!!)
  }
}
