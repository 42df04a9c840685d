package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder

/**
 * The offer that the order buys: the offer of its first selected traveller, or null before one
 * is chosen.
 */
val NovaOrder.selectedNovaOffer: NovaOffer?
    get() = selectedTravellerOffers?.firstOrNull()?.offer
