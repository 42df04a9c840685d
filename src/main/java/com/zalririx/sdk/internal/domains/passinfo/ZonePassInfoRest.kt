/*
 * Holds the decoded REST form of a zones pass behind ZonePassInfo, returning stored fields
 * unchanged and deriving zone ids from the stored zones.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.ZonePassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zones")
data class ZonePassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("tariffName")
    val tariffName: String?,
    @SerialName("zones")
    val zones: List<@Contextual Zone>?
) : ZonePassInfo {
    override fun classLevel(): ClassLevel = classLevel
    override fun tariffId(): String? = tariffId
    override fun tariffName(): String? = tariffName
    /**
     * Maps each stored zone to its id() in order, so zones with ids "A" and "B" give ["A", "B"];
     * null zones give null, and an empty list gives an empty list.
     */
    override fun zoneIds(): List<String>? = zones?.map { it.id() }
    override fun zones(): List<Zone>? = zones
}
