package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

/**
 * Selection state carrying a single offer, the signed one.
 */
data class SignedOffer(
    val offer: HtaPlusContractOffer,
) : ShopSelectionBase()
