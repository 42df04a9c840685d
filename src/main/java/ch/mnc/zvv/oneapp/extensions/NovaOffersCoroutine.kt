/*
 * Fetches offers for a NovaOrder and passes any that arrive to openAboOffers together with the
 * order, travellers and viaGroup. The main traveller's birthdate must be set on the order first,
 * because requestParams is read from the order afterwards; if findMainTraveller returns null, the
 * !! throws. The service is created on first access through the Lazy. A null response or offer
 * list returns null without navigating, but an empty list still navigates.
 */
package ch.mnc.zvv.oneapp.extensions

import androidx.appcompat.app.AppCompatActivity
import ch.mnc.zvv.oneapp.business.abos.AboOffersNavigator.openAboOffers
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersService
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import app.ui.support.UiHelpers.getKoinScope

suspend fun novaOffersCoroutine(
    activity: AppCompatActivity,
    novaOrder: NovaOrder,
    serviceDelegate: Lazy<NovaOffersService>,
    selectedTravellers: List<Traveller>,
    viaGroup: String?,
): List<NovaOffer>? {
    val travellerRepo = getKoinScope(activity)
            .get<TravellerRepository>()
    novaOrder.setTravellerBirthdate(travellerRepo.findMainTraveller()!!)
    val offersResponse = serviceDelegate.value.getOffers(novaOrder.requestParams)
    val offers = offersResponse?.offers
    if (offers != null) {
        openAboOffers(activity, offers, novaOrder, selectedTravellers, viaGroup)
    }
    return offers
}
