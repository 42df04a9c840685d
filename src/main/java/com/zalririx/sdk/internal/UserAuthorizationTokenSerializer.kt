/*
 * Encodes a UserAuthorizationToken as its plain string value and rebuilds it with
 * UserAuthorizationToken.create, so the token appears in JSON as a bare string.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UserAuthorizationTokenSerializer : KSerializer<UserAuthorizationToken> {
    /**
     * Declared as a primitive string, matching what serialize writes and deserialize reads.
     */
    override val descriptor: SerialDescriptor =
            PrimitiveSerialDescriptor("UserAuthorizationToken", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: UserAuthorizationToken) {
        encoder.encodeString(value.value())
    }

    override fun deserialize(decoder: Decoder): UserAuthorizationToken {
        return UserAuthorizationToken.create(decoder.decodeString())
    }
}
