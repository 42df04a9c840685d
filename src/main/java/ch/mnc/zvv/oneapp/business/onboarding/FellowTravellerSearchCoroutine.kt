/*
 * Searches for a customer by the view model's first and last name plus the fellow traveller's
 * technical id, and wraps that search as a parameterless suspend function object.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.Traveller
import app.network.ApiClient

/**
 * A null fellow traveller passes a null id to the search.
 */
internal suspend fun OnboardingViewModel.searchFellowTraveller(fellowTraveller: Traveller?) =
    ApiClient.getApi().searchNovaCustomer(firstName, lastName, fellowTraveller?.technicalId)

/**
 * The search as the request that loadData runs.
 */
internal class FellowTravellerSearchCoroutine(
    private val viewModel: OnboardingViewModel,
    private val fellowTraveller: Traveller?,
) : suspend () -> NovaCustomer {
    override suspend fun invoke(): NovaCustomer = viewModel.searchFellowTraveller(fellowTraveller)
}
