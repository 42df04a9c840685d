/*
 * Picks the single offer that matches the chosen class and period for the given traveller and
 * refreshes the description lines from it. It then either posts an error or sets the busy flag.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.helpers.AppHelpers
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerOffer
import app.ui.support.UiHelpers

class SelectOfferSuspend(
    private val viewModel: AboPurchaseViewModel,
    private val traveller: Traveller
) {
    fun run() {
        val aboOffers = viewModel.novaOffers
        val klass = viewModel.klassLiveData.value
        // periodSegments must be set before run is called, while klass may be null.
        val periodSegments = viewModel.periodSegmentsLiveData.value!!
        val selectedOffer = AppHelpers.findSingleOffer(aboOffers, klass, periodSegments)
        if (selectedOffer != null) {
            viewModel.novaOrder.selectedTravellerOffers = listOf(TravellerOffer(traveller, selectedOffer))
            viewModel.novaOrder.selectedNovaOffer?.let { offer ->
                viewModel.descriptionLines.replaceAll(offer.descriptionHeaderLines.map { DescriptionLineViewModel(viewModel.getApplication(), it, true) })
            }
        }
        // This checks selectedNovaOffer rather than selectedOffer. So when nothing matches now, a
        // selection made earlier and still held in novaOrder still counts.
        if (viewModel.novaOrder.selectedNovaOffer == null) {
            viewModel.errorLiveData.postValue(UiHelpers.requireAppContext().getString(R.string.offer_not_found))
        } else {
            viewModel.busyLiveData.value = true
        }
    }
}
