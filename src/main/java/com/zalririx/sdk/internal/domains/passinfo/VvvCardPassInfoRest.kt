/*
 * Holds the decoded REST form of a vvvCard pass and exposes it through the VvvCardPassInfo
 * interface, with each accessor returning its constructor value unchanged.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.pass.VvvCardPassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName is the type discriminator in polymorphic decoding; isMaximo has no
 * SerialName, so its JSON key is the property name itself.
 */
@Serializable
@SerialName("vvvCard")
data class VvvCardPassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    override val isMaximo: Boolean,
    @SerialName("zones")
    val zones: List<@Contextual Zone>,
    @SerialName("userImageId")
    val userImageId: ImageId?,
) : VvvCardPassInfo {
    override fun classLevel(): ClassLevel = classLevel
    override fun tariffId(): String? = tariffId
    override fun zones(): List<Zone> = zones
    override fun userImageId(): ImageId? = userImageId
}
