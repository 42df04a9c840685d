/*
 * Writes a trip's price line into the leg binding and, when a price is given, appends that line to
 * the accessibility text of the end container.
 */
package ch.mnc.zvv.oneapp.business.timetable

import app.databinding.TimetableLegBinding
import app.text.StringUtils
import app.ui.support.UiHelpers
import ch.mnc.zvv.oneapp.business.home.JourneyItemViewModel
import ch.mnc.zvv.oneapp.integration.R
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UserMode
import kotlin.jvm.internal.Ref

suspend fun updateDurationPrice(binding: TimetableLegBinding, leadingPriceText: String, journeyItemViewModel: JourneyItemViewModel, view: HafasTripView, price: String, trip: TripResponse.Trip, accessibility: Ref.ObjectRef<Any?>) {
    // The anonymous check comes first, so an anonymous traveller sees the from-price text even for
    // a free trip; otherwise a price of 0 shows the free label and anything else shows the
    // starting-price text.
    binding.durationText.text = leadingPriceText + when {
        journeyItemViewModel.fetchTraveller() == UserMode.ANONYMOUS -> view.context.getString(R.string.timetable_from_price, price)
        trip.price == 0 -> UiHelpers.requireAppContext().getString(R.string.price_free)
        else -> UiHelpers.requireAppContext().getString(R.string.tickets_shop_starting_price, price)
    }

    // A blank price leaves the accessibility description untouched; otherwise the whole duration
    // text, prefix included, is appended after a space.
    if (!StringUtils.isBlank(price)) {
        accessibility.element = "${accessibility.element} ${binding.durationText.text}"
        binding.endContainer.contentDescription = accessibility.element as CharSequence?
    }
}
