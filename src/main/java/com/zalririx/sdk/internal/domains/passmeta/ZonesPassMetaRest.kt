/*
 * Decodes a pass description tagged "zones" with its ZoneRest entries and exposes them as
 * ZonesPassMeta.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.ZonesPassMeta
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zones")
internal data class ZonesPassMetaRest(
    val zones: List<ZoneRest>,
) : ZonesPassMeta {
    /**
     * Returns the stored list itself, typed as List<Zone> since each ZoneRest is a Zone.
     */
    override fun zones(): List<Zone> = zones
}
