/*
 * Requests the three-D status for the current payment and reports it. The merchant, amount and
 * currency come from the state's payment amount or from its merchant config. A saved card's alias
 * is sent when the saved method is a SavedCard. The returned details are written into the shared
 * state, and then the result goes to onResult.
 */
package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.SavedCard

class ThreeDStatusLoader(
    @JvmField val powerMonitor: PowerMonitor,
    @JvmField val onResult: (PaymentResult) -> Unit
) : suspend () -> Unit {

    override suspend fun invoke() {
        val state = powerMonitor.state
        val paymentAmount = state.paymentAmount
        // Without a known amount, the merchant configuration is queried with a zero amount
        val status = if (paymentAmount != null) {
            ThreeDStatus(paymentAmount.merchantId, paymentAmount.amount, paymentAmount.currencyCode)
        } else {
            // When no payment amount is known, a merchant config is required, and the !! throws
            // without one.
            val merchantConfig = state.merchantConfig!!
            ThreeDStatus(merchantConfig.merchantId, 0, merchantConfig.currencyCode)
        }
        val merchantId = status.merchantId
        // This is true both for the fallback and for a payment amount of exactly 0.
        val zeroAmount = status.amount == 0
        val savedPaymentMethod = powerMonitor.state.savedPaymentMethod
        val savedCard = savedPaymentMethod as? SavedCard
        val apiClient = AppDispatchers.apiClient()
        val alias = savedCard?.alias
        val currencyCode = status.currencyCode
        val parameters = apiClient.config.baseParameters().toMutableMap()
        val extraParameters = HashMap<String, String>()
        extraParameters["currency"] = currencyCode
        if (alias != null) {
            extraParameters["aliasCC"] = alias
        }
        val response = apiClient.loadThreeDStatus(
            RequestBuilder.build(parameters, merchantId, extraParameters),
            zeroAmount
        )
        // The details are stored before onResult runs, so the callback can already read them from
        // the state.
        powerMonitor.state.threeDDetails = response.details
        onResult.invoke(response.result)
    }
}
