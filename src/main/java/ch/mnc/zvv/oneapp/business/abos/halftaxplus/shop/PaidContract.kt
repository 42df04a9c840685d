/*
 * Shop selection state that wraps an HtaPlusBalanceInfo as htaPlus.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

data class PaidContract(
    val htaPlus: HtaPlusBalanceInfo,
) : ShopSelectionBase()
