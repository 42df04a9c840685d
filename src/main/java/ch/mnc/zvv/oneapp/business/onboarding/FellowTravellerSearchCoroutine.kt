package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.models.Traveller
import app.network.ApiClient

/**
 * Searches with the view model's firstName and lastName. A null traveller sends a null
 * technicalId.
 */
internal suspend fun OnboardingViewModel.searchFellowTraveller(fellowTraveller: Traveller?) =
    ApiClient.api().searchNovaCustomer(firstName, lastName, fellowTraveller?.technicalId)
