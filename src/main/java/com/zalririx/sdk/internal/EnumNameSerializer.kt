/*
 * Serializes enums as strings, using each constant's SerialName annotation value or, if it has
 * none, its name; subclasses supply the constants and the fallback for unknown input.
 */
package com.zalririx.sdk.internal

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal abstract class EnumNameSerializer(
    values: Array<out Enum<*>>,
    defaultValue: Enum<*>
) : KSerializer<Enum<*>> {

    /**
     * Both maps use the same key rule, so a serialized value decodes back to the same constant.
     */
    private val serialNames = values.associateWith {
        it.javaClass.getField(it.name).getAnnotation(SerialName::class.java)?.value ?: it.name
    }

    private val enumByName = values.associateBy {
        it.javaClass.getField(it.name).getAnnotation(SerialName::class.java)?.value ?: it.name
    }

    /**
     * values.first() throws on an empty array, so at least one constant is required.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(values.first()::class.qualifiedName!!, PrimitiveKind.STRING)

    private val defaultValue = defaultValue

    override fun deserialize(decoder: Decoder): Enum<*> {
        // Any string not among the keys decodes to defaultValue rather than failing.
        return enumByName[decoder.decodeString()] ?: defaultValue
    }

    override fun serialize(encoder: Encoder, value: Enum<*>) {
        // getValue throws if the value is not among the constants given to the constructor.
        encoder.encodeString(serialNames.getValue(value))
    }
}
