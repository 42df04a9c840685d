/*
 * Decides whether a traveller qualifies by asking the payment service for a Half Fare Plus payment
 * method and combining that with two traveller flags; it can be called as a suspend function of a
 * traveller.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.models.Traveller

class CicoHalfFarePlusCheck(
    private val cicoPaymentService: Lazy<CicoPaymentService>
) : suspend (Traveller) -> Boolean {
    override suspend fun invoke(traveller: Traveller): Boolean {
        // Throws ClassCastException unless the service is a ZalririxPaymentService.
        val paymnetService = cicoPaymentService.value
        val isCardAvailable =
            (paymnetService as ZalririxPaymentService).hasPaymentMethodType(
                PaymentMethodType.HALF_FARE_PLUS
            )
        // Simplified, this is true only when the traveller is not newborn-to-six, not main, and no
        // Half Fare Plus card is present; for example, a non-main adult with the card gives false.
        return !(traveller.isNewbornToSix || isCardAvailable && !traveller.isMain || traveller.isMain)
    }
}
