/*
 * Decodes the half-fare pass-info variant, which holds only a class level and an optional tariff
 * id, and returns both unchanged through HalfFarePassInfo.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.HalfFarePassInfo
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * "halfFare" is this class's discriminator value when pass info is handled polymorphically.
 */
@Serializable
@SerialName("halfFare")
internal data class HalfFarePassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?
) : HalfFarePassInfo {

    override fun classLevel() = classLevel

    override fun tariffId() = tariffId
}
