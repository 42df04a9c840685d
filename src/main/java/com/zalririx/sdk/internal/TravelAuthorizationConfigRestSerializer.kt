/*
 * kotlinx.serialization serializer for TravelAuthorizationConfigRest with three elements:
 * fareType, classLevel and showClassLevel. The first two use serializers read from the class's
 * serializers array, and the third uses the built-in Boolean serializer. descriptor,
 * childSerializers, deserialize and serialize must agree on the index order 0, 1, 2. Decoding
 * records which elements were seen in a bit mask, which is passed with the values to the
 * mask-taking constructor.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.domains.ClassLevelConfigRequirementRest
import com.zalririx.sdk.internal.domains.FareTypeConfigRequirementRest
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object TravelAuthorizationConfigRestSerializer : GeneratedSerializer<TravelAuthorizationConfigRest> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.zalririx.sdk.internal.TravelAuthorizationConfigRest") {
            // isOptional = false marks each element as required, so all three belong to the
            // structure.
            element("fareType", TravelAuthorizationConfigRest.fareTypeSerializer().descriptor, isOptional = false)
            element("classLevel", TravelAuthorizationConfigRest.classLevelSerializer().descriptor, isOptional = false)
            element("showClassLevel", Boolean.serializer().descriptor, isOptional = false)
        }

    /**
     * Entry i must match element i of the descriptor. serializers[0] and [1] are non-null
     * asserted, so an empty slot throws NullPointerException.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        TravelAuthorizationConfigRest.serializers[0]!!.value as KSerializer<*>,
        TravelAuthorizationConfigRest.serializers[1]!!.value as KSerializer<*>,
        Boolean.serializer()
    )

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(decoder: Decoder): TravelAuthorizationConfigRest {
        // 0x1 marks fareType as seen, 0x2 classLevel and 0x4 showClassLevel. An input holding only
        // fareType and showClassLevel gives 0x5.
        var bitMask0 = 0
        // Unseen elements keep these initial values, null or false, when they reach the
        // constructor.
        var local0: FareTypeConfigRequirementRest? = null
        var local1: ClassLevelConfigRequirementRest? = null
        var local2 = false
        var input = decoder.beginStructure(descriptor)
        var loop = true
        while (loop) {
            // Loops until DECODE_DONE; any index outside 0..2 throws SerializationException.
            when (val index = input.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> {
                    loop = false
                }
                0 -> {
                    // local0 is passed as the previous value, which matters only if the same
                    // element appears again in the input.
                    local0 = input.decodeSerializableElement(
                        descriptor,
                        0,
                        TravelAuthorizationConfigRest.serializers[0]!!.value as KSerializer<FareTypeConfigRequirementRest>,
                        local0
                    )
                    bitMask0 = bitMask0 or 0x1
                }
                1 -> {
                    local1 = input.decodeSerializableElement(
                        descriptor,
                        1,
                        TravelAuthorizationConfigRest.serializers[1]!!.value as KSerializer<ClassLevelConfigRequirementRest>,
                        local1
                    )
                    bitMask0 = bitMask0 or 0x2
                }
                2 -> {
                    // index is 2 here, the same slot the descriptor gives showClassLevel.
                    local2 = input.decodeBooleanElement(descriptor, index)
                    bitMask0 = bitMask0 or 0x4
                }
                else -> throw SerializationException("An unknown field for index $index")
            }
        }
        // Reached only after DECODE_DONE. An exception in the loop leaves the structure unended.
        input.endStructure(descriptor)
        // An input with none of the three elements still reaches here, with mask 0 and the initial
        // locals.
        return TravelAuthorizationConfigRest(bitMask0, local0, local1, local2)
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(encoder: Encoder, value: TravelAuthorizationConfigRest) {
        val output = encoder.beginStructure(descriptor)
        // All three elements are written in index order on every call, whatever their values.
        // Unlike decoding, nothing here tracks which fields are present.
        output.encodeSerializableElement(descriptor, 0, TravelAuthorizationConfigRest.serializers[0]!!.value as KSerializer<FareTypeConfigRequirementRest>, value.fareType)
        output.encodeSerializableElement(descriptor, 1, TravelAuthorizationConfigRest.serializers[1]!!.value as KSerializer<ClassLevelConfigRequirementRest>, value.classLevel)
        output.encodeBooleanElement(descriptor, 2, value.showClassLevel)
        output.endStructure(descriptor)
    }

    /**
     * The class has no type parameters, so the array is empty.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }
}
