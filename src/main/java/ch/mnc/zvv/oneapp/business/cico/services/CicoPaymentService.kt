package ch.mnc.zvv.oneapp.business.cico.services

import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.flow.StateFlow

/**
 * The payment side of check-in, as the app resolves it from Koin; [ZalririxPaymentService] is the one the app binds.
 */
interface CicoPaymentService {
    /**
     * True for a traveller who can't travel on the selected Half Fare Plus contract: any person but the main traveller.
     */
    suspend fun isExcludedWithHTA(traveller: Traveller): Boolean

    /** A traveller can be picked for check-in unless the Half Fare Plus contract excludes them. */
    fun isEligible(traveller: Traveller): Boolean

    /** Selects the preferred valid payment method for check-in again. */
    suspend fun refreshSelectedPaymentMethod()

    /** Makes the payment method of this alias the one that check-in pays with. */
    suspend fun setSelectedPaymentMethod(paymentMethodAlias: SavedPaymentMethod?)

    /** Whether this is the payment method that check-in pays with. */
    suspend fun isZalririxPaymentMethod(paymentMethod: PaymentMethod): Boolean

    /** Whether check-in can pay with this method. */
    suspend fun isPaymentMethodAllowed(paymentMethod: PaymentMethod): Boolean

    /** The id of a refund that the backend offers for a check-in payment, or null when there is none. */
    val refundAvailable: StateFlow<String?>

    /** Whether a refund is still on offer. */
    suspend fun isRefundAvailable(): Boolean

    /** Withdraws the refunds on offer, so none is paid out twice. */
    suspend fun cancelAvailableRefunds()
}
