/*
 * Converts a domain Pass into its REST counterpart by matching the concrete pass type and copying
 * that pass's accessor values into the matching Rest class.
 */
package com.zalririx.sdk.internal

import com.zalririx.sdk.api.domains.pass.GenericPass
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.TariffPass
import com.zalririx.sdk.api.domains.pass.VvvCardPass
import com.zalririx.sdk.api.domains.pass.ZonePass
import com.zalririx.sdk.internal.adapters.json.pass.GenericPassRest
import com.zalririx.sdk.internal.adapters.json.pass.HalfFarePassRest
import com.zalririx.sdk.internal.adapters.json.pass.PassRest
import com.zalririx.sdk.internal.adapters.json.pass.SwissPassRest
import com.zalririx.sdk.internal.adapters.json.pass.TariffPassRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

object PassRestMapper {

    /**
     * JvmStatic lets Java callers write PassRestMapper.toPassRest(pass) without going through
     * INSTANCE.
     */
    @JvmStatic
    fun toPassRest(pass: Pass): PassRest =
        with(pass) {
            // This when is an expression with no else branch, so it compiles only while these six
            // branches cover every Pass subtype; a new subtype fails compilation here until it
            // gets its own branch. The branches share id, createdAt, validFrom and validTo but
            // differ in their other fields. tariffId is filled from tariffId2() for zone, tariff,
            // generic and half-fare passes. ZonePass adds zoneIds, and GenericPass adds metaId and
            // displayName. SwissPass carries ckmNumber instead of a tariff id. VvvCardPass has no
            // tariff id or class level, only number, dominoNames and userImageId.
            when (this) {
                is ZonePass -> ZonePassRest(
                    id = id(),
                    createdAt = createdAt(),
                    tariffId = tariffId2(),
                    classLevel = classLevel(),
                    validFrom = validFrom(),
                    validTo = validTo(),
                    zoneIds = zoneIds()
                )

                is TariffPass -> TariffPassRest(
                    id = id(),
                    createdAt = createdAt(),
                    tariffId = tariffId2(),
                    classLevel = classLevel(),
                    validFrom = validFrom(),
                    validTo = validTo()
                )

                is VvvCardPass -> VvvCardPassRest(
                    id = id(),
                    createdAt = createdAt(),
                    validFrom = validFrom(),
                    validTo = validTo(),
                    number = number(),
                    dominoNames = dominoNames(),
                    userImageId = userImageId()
                )

                is GenericPass -> GenericPassRest(
                    id = id(),
                    createdAt = createdAt(),
                    tariffId = tariffId2(),
                    classLevel = classLevel(),
                    validFrom = validFrom(),
                    validTo = validTo(),
                    metaId = metaId(),
                    displayName = displayName()
                )

                is HalfFarePass -> HalfFarePassRest(
                    id = id(),
                    createdAt = createdAt(),
                    tariffId = tariffId2(),
                    classLevel = classLevel(),
                    validFrom = validFrom(),
                    validTo = validTo()
                )

                is SwissPass -> SwissPassRest(
                    id = id(),
                    createdAt = createdAt(),
                    ckmNumber = ckmNumber(),
                    classLevel = classLevel(),
                    validFrom = validFrom(),
                    validTo = validTo()
                )
            }
        }
}
