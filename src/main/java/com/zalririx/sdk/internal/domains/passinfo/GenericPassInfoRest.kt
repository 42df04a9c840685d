/*
 * Decodes the generic pass-info variant, which carries a class level, an optional tariff id, a
 * meta id and a display name, and returns each value unchanged through GenericPassInfo.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.GenericPassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level name "generic" is the serial name kotlinx.serialization writes as the
 * discriminator value when this class is handled polymorphically.
 */
@Serializable
@SerialName("generic")
internal data class GenericPassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("metaId")
    val metaId: String,
    @SerialName("displayName")
    val displayName: String
) : GenericPassInfo {

    override fun classLevel() = classLevel

    /**
     * Null when the JSON value is null.
     */
    override fun tariffId() = tariffId

    override fun metaId() = metaId

    override fun displayName() = displayName
}
