/*
 * Suspends until the payment method repository refreshes if expired, then runs completion.
 */
package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl

suspend fun PaymentMethodsViewModel.refresh(completion: () -> Unit) {
	(changeListener as PaymentMethodRepositoryImpl).refreshIfExpired()
	completion.invoke()
}
