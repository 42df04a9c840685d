package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl

internal class LoadPaymentMethodCoroutine(
    private val service: ZalririxPaymentService,
) {
    /**
     * Overwrites the cached current payment method with the result of getZalririxPaymentMethod.
     */
    suspend fun run() {
        (service.paymentRepository as PaymentMethodRepositoryImpl).currentPaymentMethod = service.getZalririxPaymentMethod()
    }
}
