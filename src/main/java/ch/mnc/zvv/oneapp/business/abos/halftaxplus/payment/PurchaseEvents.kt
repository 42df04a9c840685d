package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment

import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.PreorderContractResponse

/** One-off events of the half-fare-plus purchase summary, which HalftaxPlusPurchaseSummaryActivity handles. */
sealed class PurchaseEvents {
    /** The purchase failed: the screen goes home with the message. */
    class Error(val errorMsg: Throwable) : PurchaseEvents()

    /** A payment is still needed for the offer. */
    class PaymentInfo(val response: HtaPlusContractOffer) : PurchaseEvents()

    object ShowAppRating : PurchaseEvents()

    object ShowPurchaseResult : PurchaseEvents()

    class Success(val response: PreorderContractResponse) : PurchaseEvents()
}
