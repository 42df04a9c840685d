/*
 * Suspends while the payment service loads its selected payment method.
 */
package ch.mnc.zvv.oneapp.business.cico.services

class ServiceStartCoroutine(private val service: ZalririxPaymentService) {
	suspend fun run() {
		service.loadSelectedPaymentMethod()
	}
}
