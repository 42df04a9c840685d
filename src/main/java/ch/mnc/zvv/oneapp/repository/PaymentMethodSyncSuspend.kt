/*
 * Fetches payment methods from the server and stores them locally. It runs only when a main
 * traveller with a user id exists and the helper service returns an auth header. A missing
 * precondition or a failed call returns silently and leaves the stored data unchanged.
 */
package ch.mnc.zvv.oneapp.repository

import app.network.ApiClient
import ch.mnc.zvv.oneapp.extensions.currentCalendar
import timber.log.Timber

class PaymentMethodSyncSuspend(
	private val paymentMethodRepositoryImpl: PaymentMethodRepositoryImpl) {

	suspend operator fun invoke() {
		// requires a main traveller with a user id
		val mainTraveler = paymentMethodRepositoryImpl.lazyTravellerRepository.value.findMainTraveller()
			?: return
		val userId = mainTraveler.userId ?: return

		val authHeader = paymentMethodRepositoryImpl.lazyHelperService.value.awaitReady() ?: return

		val response = try {
			ApiClient.getApi().getPaymentMethods(authHeader, "sbb")
		} catch (e: Exception) {
			Timber.e("failed to call get payment methods: ${ApiClient.mapToErrorResult(e)}")
			return
		}

		// The timestamp is updated only after a successful call, and before the response is
		// stored.
		paymentMethodRepositoryImpl.lastSuccessfulGetPaymentMethodsApiCall =
			currentCalendar().timeInMillis

		// save response locally
		paymentMethodRepositoryImpl.storeResponse(response)
	}
}
