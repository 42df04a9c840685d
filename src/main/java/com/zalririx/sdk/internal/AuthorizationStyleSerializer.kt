/*
 * Serializes and deserializes AuthorizationStyle values polymorphically with
 * kotlinx.serialization. Decoding first reads the whole JSON element, picks a concrete class from
 * its "type" field, and then decodes that same element again with the chosen serializer. Encoding
 * instead chooses by the runtime class of the value. Decoding works only when the decoder is a
 * JSON decoder.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.http.AuthorizationStyle
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.http.PlainAuthorizationStyle
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject

object AuthorizationStyleSerializer : KSerializer<AuthorizationStyle> {
    /**
     * Custom deserializer to be able to instanciate child classes of interface [AuthorizationStyle]
     */
    override fun deserialize(decoder: Decoder): AuthorizationStyle {
        try {
            // With a non-JSON format this cast throws ClassCastException, which the catch below
            // turns into a SerializationException.
            val jsonDecoder = decoder as JsonDecoder
            val jsonElement = jsonDecoder.decodeJsonElement()

            // A missing or non-primitive "type" throws, and so does an element that is not a JSON
            // object. For example, {"type":"plain",...} is decoded by PlainAuthorizationStyle's
            // serializer. "rotating" reads no other fields and always yields a
            // RotatingAuthorizationStyle with empty TokenAndHeaders.
            return when (val type =
                (jsonElement.jsonObject["type"] as? JsonPrimitive)?.content ?: throw SerializationException(
                    "Missing type for authorization style"
                )) {
                "oidc" -> jsonDecoder.json.decodeFromJsonElement(
                    OpenIdConnectAuthorizationStyle.serializer(), jsonElement
                )
                "plain" -> jsonDecoder.json.decodeFromJsonElement(
                    PlainAuthorizationStyle.serializer(), jsonElement
                )
                "rotating" -> RotatingAuthorizationStyle(TokenAndHeaders.empty)
                else -> throw SerializationException("Unknown type $type for authorization style")
            }
        } catch (exception: Exception) {
            // Every failure, including the SerializationExceptions thrown above, is wrapped once
            // more, so callers always get a SerializationException with the cause attached.
            throw SerializationException(exception)
        }
    }

    /**
     * Custom serializer to be able to instanciate child classes of interface [AuthorizationStyle]
     */
    override fun serialize(encoder: Encoder, value: AuthorizationStyle) {
        // Each known class is written with its own generated serializer. Any other implementation
        // throws, naming its type.
        when (value) {
            is PlainAuthorizationStyle -> {
                encoder.encodeSerializableValue(PlainAuthorizationStyle.serializer(), value)
            }
            is OpenIdConnectAuthorizationStyle -> {
                encoder.encodeSerializableValue(OpenIdConnectAuthorizationStyle.serializer(), value)
            }
            is RotatingAuthorizationStyle -> {
                encoder.encodeSerializableValue(RotatingAuthorizationStyle.serializer(), value)
            }
            else -> throw SerializationException("don't know ${value.type}")
        }
    }

    /**
     * buildSerialDescriptor requires this opt-in for non-class kinds. The descriptor is an open
     * polymorphic kind with no elements.
     */
    @OptIn(InternalSerializationApi::class)
    override val descriptor: SerialDescriptor
        // Note : This SerialDescriptor matches the base class of AuthorizationStyle
        get() = buildSerialDescriptor("AuthorizationStyle", PolymorphicKind.OPEN)
}
