/*
 * Emits a service item's validity state, then the main traveller's display name and customer
 * number; with no main traveller only the validity is emitted.
 */
package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.extensions.technicalDateFormat
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.ValidityState

suspend fun LeistungItemViewModel.collectValidity() {
    // The when must cover every Validity value, so each one maps to exactly one state.
    validityFlow.emit(
        when (leistung.validity) {
            Leistung.Validity.Current -> ValidityState.Valid
            Leistung.Validity.Invalid -> ValidityState.Expired
            Leistung.Validity.Future -> ValidityState.ValidInFuture
            Leistung.Validity.Refunded -> ValidityState.Refunded
        }
    )
    val traveller = travellerRepository.findMainTraveller() ?: return

    with(traveller) {
        // A missing birthdate is left out of the name.
        travellerNameFlow.emit("$firstname $lastname" + (birthdate?.let { " " + technicalDateFormat().format(it) } ?: ""))
        customerNumberFlow.emit(customerNumber)
    }
}
