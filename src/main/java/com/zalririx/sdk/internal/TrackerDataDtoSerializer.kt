/*
 * Turns a TrackerDataDto into eleven named elements and back, for any kotlinx.serialization
 * format. The descriptor fixes the element names and indices 0 to 10, and childSerializers lists
 * the matching serializers. serialize writes every element in index order; deserialize reads
 * elements in whatever order the decoder yields and records which ones arrived in a bit mask.
 * Slots 5, 7, 8 and 10 of the lazy array are read by the descriptor, childSerializers, serialize
 * and deserialize alike, so changing an element means changing all four places.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.Ticket
import com.zalririx.sdk.internal.domains.trackerclientoptions.TrackerClientOption
import com.zalririx.sdk.internal.services.tracking.domain.BeaconScanning
import com.zalririx.sdk.internal.services.tracking.domain.TravelAuthorisationsAndTravellersRest
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/**
 * GeneratedSerializer and throwMissingFieldException belong to the library's internal API, which
 * needs this opt-in.
 */
@OptIn(InternalSerializationApi::class)
internal object TrackerDataDtoSerializer : GeneratedSerializer<TrackerDataDto> {

    /**
     * The serializers of slots 5, 7, 8 and 10, in the element order of [TrackerDataDto]; the other
     * slots use plain serializers.
     */
    @Suppress("UNCHECKED_CAST")
    private val childSerializers: Array<Lazy<KSerializer<Any>>?> = arrayOf(
        null, null, null, null, null,
        lazy { ListSerializer(ContextualSerializer(Ticket::class)) as KSerializer<Any> },
        null,
        lazy { MapSerializer(String.serializer(), String.serializer()) as KSerializer<Any> },
        lazy { SetSerializer(TrackerClientOptionSerializer.nullable) as KSerializer<Any> },
        null,
        lazy { ListSerializer(TravelAuthorisationsAndTravellersRest.serializer()) as KSerializer<Any> },
    )

    /**
     * This property must stay below the lazy array. Object properties initialize in declaration
     * order, and building this descriptor already reads slots 5, 7, 8 and 10, which also resolves
     * those four lazies on first use of the object. Every element is marked non-optional, so
     * nullable ones must still be present in the input.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.zalririx.sdk.internal.adapters.sqlite.TrackerDataDTO"){
        element("id", TrackerIdSerializer.descriptor,isOptional = false)
        element("communityId", CommunityIdRest.serializer().nullable.descriptor,isOptional = false)
        element("checkedInAt",InstantSerializer.descriptor,isOptional = false)
        // checkInStationId is the one plain non-null String, which is why index 3 uses
        // decodeStringElement and encodeStringElement rather than a serializer.
        element("checkInStationId", String.serializer().descriptor,isOptional = false)
        element("checkInStationName", String.serializer().nullable.descriptor, isOptional = false)
        // The slots 5, 7, 8 and 10 of childSerializers must line up with these
        // element indices.
        element("tickets", childSerializers[5]!!.value.nullable.descriptor, isOptional = false)
        // BeaconScanning uses its own serializer directly, so slot 6 of the lazy array stays null.
        element("beaconScanning", BeaconScanning.serializer().nullable.descriptor, isOptional = false)
        element("externalData", childSerializers[7]!!.value.nullable.descriptor, isOptional = false)
        element("clientOptions", childSerializers[8]!!.value.nullable.descriptor, isOptional = false)
        // Of the two instants, only checkedOutAt is nullable; checkedInAt at index 2 must be
        // non-null.
        element("checkedOutAt", InstantSerializer.nullable.descriptor, isOptional = false)
        element("travelAuthorisationsAndTravellers", childSerializers[10]!!.value.nullable.descriptor, isOptional = false)
    }

    /**
     * Returns the element serializers in descriptor order. The four lazy slots and the other
     * nullable fields are wrapped in nullable to match their descriptors.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = childSerializers
        return arrayOf(
            TrackerIdSerializer,
            CommunityIdRest.serializer().nullable,
            InstantSerializer,
            String.serializer(),
            String.serializer().nullable,
            lazySerializers[5]!!.value.nullable,
            BeaconScanning.serializer().nullable,
            lazySerializers[7]!!.value.nullable,
            lazySerializers[8]!!.value.nullable,
            InstantSerializer.nullable,
            lazySerializers[10]!!.value.nullable,
        )
    }

    /**
     * The casts below narrow the Any-typed lazy serializers' results to the collection types the
     * fields need; the element types themselves are not checked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TrackerDataDto{
        val lazySerializers = childSerializers
        return decoder.decodeStructure(descriptor) {
            // Nullable fields can legitimately decode to null, so a null local cannot show that an
            // element was missing; the fields mask records that instead.
            var trackerId: TrackerId? = null
            var communityId: CommunityIdRest? = null
            var checkedInAt: Instant? = null
            var checkInStationId: String? = null
            var checkInStationName: String? = null
            var tickets: List<*>? = null
            var beaconScanning: BeaconScanning? = null
            var externalData: Map<String, Any?>? = null
            var clientOptions: Set<TrackerClientOption?>? = null
            var checkedOutAt: Instant? = null
            var travelAuthorisationAndTraveller: List<TravelAuthorisationsAndTravellersRest>? = null
            // Bit i is set when element i is read; index 4, for example, ORs in 1 shl 4, which is
            // 0x10.
            var fields = 0
            while(true){
                // Elements are taken in whatever order the decoder reports them, so the input need
                // not follow index order. An element seen twice is decoded again, with its earlier
                // value passed in.
                when(val index = decodeElementIndex(descriptor)){
                    CompositeDecoder.DECODE_DONE -> break
                    0->{
                        trackerId = decodeSerializableElement(descriptor, index, TrackerIdSerializer, trackerId)
                        fields = fields or (1 shl index)
                    }
                    1 ->{
                        communityId = decodeNullableSerializableElement(descriptor, index, CommunityIdRest.serializer(), communityId)
                        fields = fields or (1 shl index)
                    }
                    2->{
                        checkedInAt = decodeSerializableElement(descriptor, index, InstantSerializer, checkedInAt)
                        fields = fields or (1 shl index)
                    }
                    3->{
                        checkInStationId = decodeStringElement(descriptor, index)
                        fields = fields or (1 shl index)
                    }
                    4 -> {
                        checkInStationName = decodeNullableSerializableElement(descriptor, index, String.serializer(), checkInStationName)
                        fields = fields or (1 shl index)
                    }
                    5 ->{
                        // The contextual Ticket serializer needs a Ticket serializer registered in
                        // the format's serializers module; without one, encoding or decoding this
                        // element fails with a SerializationException.
                        tickets = decodeNullableSerializableElement(descriptor, index, lazySerializers[5]!!.value, tickets) as List<*>?
                        fields = fields or (1 shl index)
                    }
                    6 -> {
                        beaconScanning = decodeNullableSerializableElement(descriptor, index, BeaconScanning.serializer(), beaconScanning)
                        fields = fields or (1 shl index)
                    }
                    7 -> {
                        externalData = decodeNullableSerializableElement(descriptor, index, lazySerializers[7]!!.value, externalData) as Map<String, Any?>?
                        fields = fields or (1 shl index)
                    }
                    8 -> {
                        // Set entries may be null, since slot 8 wraps
                        // TrackerClientOptionSerializer in nullable.
                        clientOptions = decodeNullableSerializableElement(descriptor, index, lazySerializers[8]!!.value, clientOptions) as Set<TrackerClientOption?>?
                        fields = fields or (1 shl index)
                    }
                    9 -> {
                        checkedOutAt = decodeNullableSerializableElement(descriptor, index, InstantSerializer, checkedOutAt)
                        fields = fields or (1 shl index)
                    }
                    10 -> {
                        travelAuthorisationAndTraveller = decodeNullableSerializableElement(descriptor, index, lazySerializers[10]!!.value, travelAuthorisationAndTraveller) as List<TravelAuthorisationsAndTravellersRest>?
                        fields = fields or (1 shl index)
                    }
                    else ->{
                        // Any index outside 0 to 10 aborts decoding instead of skipping the
                        // element.
                        throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            // 0x7ff is eleven set bits, one per element. If only checkedOutAt (index 9) never
            // arrives, fields is 0x7ff minus 0x200, which is 0x5ff, and throwMissingFieldException
            // names the missing element from the descriptor.
            if (fields != 0x7ff) throwMissingFieldException(fields, 0x7ff, descriptor)
            // Once all bits are set, the !! on trackerId, checkedInAt and checkInStationId hold,
            // because their decoders return non-null values. tickets and externalData are cast
            // without checking their elements.
            TrackerDataDto(trackerId!!,communityId,checkedInAt!!,checkInStationId!!,
                checkInStationName,tickets as List<Ticket>?,beaconScanning,externalData as Map<String, String>?,clientOptions,checkedOutAt,travelAuthorisationAndTraveller)
        }
    }

    /**
     * Writes all eleven elements in index order, using the same serializers deserialize reads
     * with. Null fields go through the nullable encoders, so the format decides how a null is
     * written.
     */
    override fun serialize(encoder: Encoder, value: TrackerDataDto) {
        val lazySerializers = childSerializers
        encoder.encodeStructure(descriptor){
            encodeSerializableElement(descriptor,0,TrackerIdSerializer,value.id)
            encodeNullableSerializableElement(descriptor,1,CommunityIdRest.serializer(), value.communityId)
            encodeSerializableElement(descriptor,2,InstantSerializer, value.checkedInAt)
            encodeStringElement(descriptor,3, value.checkInStationId)
            encodeNullableSerializableElement(descriptor,4,String.serializer(), value.checkInStationName)
            encodeNullableSerializableElement(descriptor, 5, lazySerializers[5]!!.value, value.tickets)
            encodeNullableSerializableElement(descriptor, 6, BeaconScanning.serializer(), value.beaconScanning)
            encodeNullableSerializableElement(descriptor, 7, lazySerializers[7]!!.value, value.externalData)
            encodeNullableSerializableElement(descriptor, 8, lazySerializers[8]!!.value, value.clientOptions)
            encodeNullableSerializableElement(descriptor, 9, InstantSerializer,value.checkedOutAt)
            encodeNullableSerializableElement(descriptor, 10, lazySerializers[10]!!.value,value.travelAuthorisationsAndTravellers)
        }
    }
}
