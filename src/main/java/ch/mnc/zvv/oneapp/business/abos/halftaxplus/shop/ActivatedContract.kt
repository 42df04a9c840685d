/*
 * Wraps an activated contract's balance info as a ShopSelectionBase value.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

data class ActivatedContract(val htaPlus: HtaPlusBalanceInfo) : ShopSelectionBase()
