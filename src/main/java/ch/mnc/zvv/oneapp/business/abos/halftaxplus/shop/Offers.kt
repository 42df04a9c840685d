/*
 * Shop selection state that carries the list of contract offers.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer

data class Offers(
    val offers: List<HtaPlusContractOffer>,
) : ShopSelectionBase()
