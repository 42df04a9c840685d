package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Leistung

/**
 * Filters and collects "active or upcoming" services of a specific natural person.
 *
 * This function fetches the leistungen from the settings repository.
 *
 * It then filters these leistungen to include only valid services (Current/Future)
 * that are of type GA, KnownAbo, or half-price ticket.
 *
 * The result is stored in the view model state flow.
 */
suspend fun ServiceListFilterTask(viewModel: TravellerServicesViewModel) {
	// The traveller whose "active" services are to be fetched.
	val currentTraveller = viewModel.traveller

	// Return early if the traveller ID is missing.
	val travellerId = currentTraveller.technicalId ?: return

	// Any exception from the fetch or the filter ends here. The state then becomes an empty list,
	// so a failure looks the same as having no matching services. A missing technicalId returns
	// earlier and leaves the state untouched.
	try {
		// Fetch all services ("Leistungen") for the current traveller.
		val allLeistungen = viewModel.settingsRepository.value
			.getLeistungen(travellerId)

		// Filter the list to keep only the services that match our criteria.
		val filteredLeistungen = allLeistungen.filter { leistung ->
			// First, check if the validity is either "Current" or "Future".
			val isValid = leistung.validity == Leistung.Validity.Current ||
					leistung.validity == Leistung.Validity.Future

			// Second, check if the type is GA, KnownAbo, or half-price.
			val isSupportedType = leistung.isGa == true ||
					leistung.isKnownAbo ||
					leistung.isHalfFare == true

			// The service is kept only if both conditions are met.
			isValid && isSupportedType
		}

		// Update the UI state with the filtered list of services.
		viewModel.state.value = filteredLeistungen
	} catch (e: Exception) {
		// In case of any error, clear the list.
		viewModel.state.value = emptyList()
	}
}
