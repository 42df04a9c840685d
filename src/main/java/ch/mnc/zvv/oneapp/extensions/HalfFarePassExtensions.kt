/*
 * Adds a factory that creates a half-fare pass for a fixed tariff, starting now.
 */
package ch.mnc.zvv.oneapp.extensions

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.tariff.TariffId

fun HalfFarePass.Companion.createHalfFarePass() = HalfFarePass.create(TariffId.create("T-CH-half-fare"), Instant.now(), null)
