package ch.mnc.zvv.oneapp.models

import android.content.Context
import android.os.Parcelable
import androidx.annotation.Keep
import ch.datatrans.payment.paymentmethods.SavedCard
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.api.zvvticketing.Api
import ch.mnc.zvv.oneapp.extensions.priceToString
import ch.mnc.zvv.oneapp.integration.R
import kotlinx.parcelize.Parcelize

/**
 * A half-fare plus contract to sign and pay: an offer of the backend, or the open payment or refill
 * of an existing contract. Amounts are in cents.
 */
@Keep
@Parcelize
data class HtaPlusContractOffer(
    val id: String?,
    val name: String?,
    val price: Int,
    val payAmount: Int = price,
    val from: String? = null,
    val to: String? = null,
    val state: HtaPlusBalanceInfo.ContractState? = null,
    val contractObjectId: String? = null,
    val userInformation: String? = null,
) : Parcelable {

    constructor(info: HtaPlusBalanceInfo, refillOption: HtaPlusRefillOption? = null) : this(
        id = info.contractId,
        name = refillOption?.name ?: info.name,
        price = refillOption?.totalAmount ?: info.totalAmount,
        payAmount = refillOption?.refillAmount ?: info.refillAmount ?: info.totalAmount,
        from = info.newPackageFrom ?: info.from,
        to = info.to,
        state = info.state,
        contractObjectId = refillOption?.contractObjectId,
    )

    data class PaymentText(val text: String, val isError: Boolean)

    /** An offer of the backend has no contract state until it is signed. */
    fun isWaitingToBeSigned(): Boolean = state == null

    /** The amount to pay; an offer without id cannot be preordered, so its text shows as an error. */
    fun getPaymentText(context: Context): PaymentText =
        PaymentText(context.getString(R.string.price_with_currency, payAmount.priceToString()), id == null)

    /**
     * Preorders the payment of this contract with the given saved payment method. Fails when no
     * token comes or the backend refuses.
     */
    suspend fun preorderContract(
        aliasPaymentMethod: SavedPaymentMethod,
        api: Api,
        getToken: suspend () -> String?,
    ): Result<PreorderContractResponse> = runCatching {
        val token = getToken() ?: throw IllegalStateException("no token")
        val card = aliasPaymentMethod as? SavedCard
        api.preorderContract(
            id, payAmount, token, aliasPaymentMethod.type.identifier, aliasPaymentMethod.alias,
            card?.cardExpiryDate?.month, card?.cardExpiryDate?.year, "sbb", true
        )
    }
}

/**
 * Signals the backend that the preordered contract was paid, so that it signs the contract.
 * The receipt goes to the email of the answer, if any.
 */
suspend fun PreorderContractResponse.signPreorderStatus(api: Api, token: String): Result<Any> = runCatching {
    api.signalContractPaid(transactionUid, token, email, "sbb")
}
