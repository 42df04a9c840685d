/*
 * Picks the single offer that matches the current segment, period, busy flag and fare. That offer
 * is paired with the main traveller as the order's selected traveller offers. The screen is then
 * updated depending on whether the order holds a selected offer: either an offer error is shown,
 * or the button label, button state and description lines are set.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.business.DescriptionLineViewModel
import ch.mnc.zvv.oneapp.extensions.formatCoordinate
import ch.mnc.zvv.oneapp.helpers.findSingleOffer
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TravellerOffer
import app.ui.support.UiHelpers

class ResolveSelectedTravellerOffer(private val viewModel: MulticardOrderViewModel) {

  suspend fun resolve() {

    val mainTraveller = viewModel.travellerRepository.findMainTraveller()

    // A null result from findSingleOffer leaves the selection null. Each !! throws if its live
    // value or the main traveller is unset.
    viewModel.order.selectedTravellerOffers = findSingleOffer(
      viewModel.offers,
      viewModel.selectedSegmentLive.value!!,
      viewModel.periodSegmentsLive.value!!,
      viewModel.isBusyLive.value!!,
      fare = viewModel.fareTypeLive.value!!
    )?.let { listOf(TravellerOffer(mainTraveller!!, it)) }

    if (viewModel.order.selectedNovaOffer == null) {
      // postValue delivers the message asynchronously, while the other branch sets its values
      // directly.
      viewModel.offerErrorLive.postValue(
        UiHelpers.requireAppContext().getString(R.string.offer_not_found)
      )
    }
    else {
      // The buy-button string is filled with the formatted ticket count.
      viewModel.errorMessageLive.value = UiHelpers.requireAppContext().getString(R.string.multicard_order_option_one_ticket_buy_button, viewModel.ticketCount.formatCoordinate())
      // The button follows the terms acceptance, so a null acceptance stays null.
      viewModel.buttonEnabledLive.value = viewModel.acceptedTermsLive.value
      // The description lines are replaced by the offer's header lines, each wrapped with the flag
      // true.
      viewModel.descriptionLines.replaceAll(viewModel.order.selectedNovaOffer!!.descriptionHeaderLines.map { DescriptionLineViewModel(viewModel.getApplication(), it, true) })
    }
  }
}
