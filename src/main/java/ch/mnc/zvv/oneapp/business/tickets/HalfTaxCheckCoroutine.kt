/*
 * Exposes HalftaxPlusBalanceStore.checkEligibility for one traveller as a top-level suspend
 * function.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusBalanceStore
import ch.mnc.zvv.oneapp.models.Traveller

suspend fun halfTaxCheck(traveller: Traveller) =
    HalftaxPlusBalanceStore.checkEligibility(traveller)
