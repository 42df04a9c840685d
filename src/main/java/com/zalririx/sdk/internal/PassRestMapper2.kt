/*
 * Maps REST pass models to domain passes. Each known subtype is passed field by field to the
 * matching ofInternal factory. The unknown-type marker cannot be mapped. toPasses drops unknown
 * entries first, so a list conversion never reaches the throwing branch. Calling toPass directly
 * on UnknownPassTypeRest throws IllegalArgumentException.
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
import com.zalririx.sdk.internal.adapters.json.pass.UnknownPassTypeRest
import com.zalririx.sdk.internal.adapters.json.pass.VvvCardPassRest
import com.zalririx.sdk.internal.adapters.json.pass.ZonePassRest

internal object PassRestMapper2 {
    /**
     * The when has no else, so it compiles only while these branches cover every PassRest case; a
     * new subtype needs a branch here. Argument order differs between calls, for example createdAt
     * comes before classLevel for HalfFarePass.
     */
    fun PassRest.toPass(): Pass {
        return when (this) {
            is GenericPassRest -> GenericPass.ofInternal(id, tariffId, classLevel, validFrom, validTo, metaId, displayName, createdAt)
            is HalfFarePassRest -> HalfFarePass.ofInternal(id, tariffId, validFrom, validTo, createdAt, classLevel)
            is SwissPassRest -> SwissPass.ofInternal(id, ckmNumber, travelcards, classLevel, validFrom, validTo, createdAt)
            is TariffPassRest -> TariffPass.ofInternal(id, tariffId, classLevel, validFrom, validTo, createdAt)
            is VvvCardPassRest -> VvvCardPass.ofInternal(id, number, classLevel, validFrom, validTo, createdAt, dominoNames, userImageId)
            is ZonePassRest -> ZonePass.ofInternal(id, tariffId, classLevel, validFrom, validTo, zoneIds, createdAt)
            // This case is matched by equality rather than with is.
            UnknownPassTypeRest -> throw IllegalArgumentException("Cannot map UnknownPassTypeRest")
        }
    }

    /**
     * Example: [SwissPassRest, UnknownPassTypeRest, ZonePassRest] becomes [SwissPass, ZonePass].
     * An empty list gives an empty list.
     */
    fun List<PassRest>.toPasses(): List<Pass> =
        filterNot { it is UnknownPassTypeRest }.map { it.toPass() }
}
