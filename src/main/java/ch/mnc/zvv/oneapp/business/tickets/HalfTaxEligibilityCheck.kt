/*
 * Picks the warning, if any, that applies to a traveller's half-fare selection. The payment-method
 * lookup runs before any traveller check.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.cico.services.CicoPaymentService
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxPaymentService
import ch.mnc.zvv.oneapp.models.Traveller

class HalfTaxEligibilityCheck(private val cicoPaymentService: Lazy<CicoPaymentService>) {

    suspend fun check(traveller: Traveller): SelectionWarning? {
        // Throws ClassCastException if the injected service is not a ZalririxPaymentService.
        val hasPass = (cicoPaymentService.value as ZalririxPaymentService)
            .hasPaymentMethodType(PaymentMethodType.HALF_FARE_PLUS)
        // Order matters: a newborn-to-six traveller gets the child warning even with the pass, and
        // the pass warning applies only to a non-main traveller.
        return when {
            traveller.isNewbornToSix -> SelectionWarning.CHILD_UNDER_SIX
            hasPass && !traveller.isMain -> SelectionWarning.HALFTAX_PLUS_NOT_AVAILABLE
            else -> null
        }
    }
}
