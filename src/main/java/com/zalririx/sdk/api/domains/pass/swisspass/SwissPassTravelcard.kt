/*
 * A travelcard on a SwissPass with a required id, tariff and class, and with validity given both
 * as display strings and as Instants. Its subtypes differ only in that Zones adds a list of zone
 * ids.
 */
package com.zalririx.sdk.api.domains.pass.swisspass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel

/**
 * A subscription held on a SwissPass.
 */
interface SwissPassTravelcard {
    val id: String
    val tariffId: TariffId
    val classLevel: ClassLevel
    val displayValidityStart: String
    val displayValidityEnd: String
    val validFrom: Instant
    val validUntil: Instant

    interface HalfFare : SwissPassTravelcard

    interface Tariff : SwissPassTravelcard

    interface Zones : SwissPassTravelcard {
        val zones: List<ZoneId>
    }

    interface Unknown : SwissPassTravelcard
}
