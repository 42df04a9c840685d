/*
 * Turns a GooglePayConfig plus per-payment data into a Google Pay payment data request as JSON.
 * toPaymentDataRequest assembles the top-level request, transaction, merchant and customer fields.
 * It takes the single allowed method from buildCardPaymentMethod, which maps configured auth
 * methods, networks, card-type flags and billing options. It then attaches the gateway
 * tokenization spec from buildTokenizationSpecification. Any JSON error or unsupported card
 * network propagates as an exception.
 */
package ch.datatrans.payment

import ch.datatrans.payment.paymentmethods.BillingAddressParameters
import ch.datatrans.payment.paymentmethods.GooglePayConfig
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal class GooglePayRequestBuilder constructor(private val config: GooglePayConfig) {

    /**
     * Create a payment data request JSON object.
     */
    @Throws(JSONException::class)
    fun toPaymentDataRequest(paymentData: PaymentData): JSONObject {
        // apiVersion 2 with minor 0 selects version 2.0 of the request format.
        val request = JSONObject()
            .put("apiVersion", 2)
            .put("apiVersionMinor", 0)

        val allowedPaymentMethods = JSONArray()
        // Only one allowed method is sent: the CARD entry completed with a tokenization spec for
        // the payment's merchantId.
        val allowedPaymentMethod = buildCardPaymentMethod()
            .put("tokenizationSpecification", buildTokenizationSpecification(paymentData.merchantId))

        allowedPaymentMethods.put(allowedPaymentMethod)
        request.put("allowedPaymentMethods", allowedPaymentMethods)

        // The amount is taken as minor units: 1050 / 100f gives 10.5, sent as the string "10.5";
        // FINAL marks the total as fixed.
        val transactionInfo = JSONObject()
            .put("totalPrice", (paymentData.amount / 100f).toString())
            .put("totalPriceStatus", "FINAL")
            .put("currencyCode", paymentData.currencyCode)

        // totalPriceLabel is added only when a custom label is configured.
        config.customLabel?.let {
            transactionInfo.put("totalPriceLabel", it)
        }

        request.put("transactionInfo", transactionInfo)

        val merchantInfo = JSONObject().put("merchantName", config.merchantName)
        request.put("merchantInfo", merchantInfo)

        // emailRequired is written only when true, so false leaves the key absent.
        if (config.customerInfoParameters.isEmailRequired) {
            request.put("emailRequired", config.customerInfoParameters.isEmailRequired)
        }

        // Shipping parameters are added only when shipping is required and parameters exist;
        // otherwise only the flag is sent.
        if (config.customerInfoParameters.isShippingAddressRequired) {
            request.put("shippingAddressRequired", config.customerInfoParameters.isShippingAddressRequired)
            config.customerInfoParameters.shippingAddressParameters?.let { params ->
                val shippingAddressParameters = JSONObject()
                    .put("allowedCountryCodes", JSONArray(params.allowedCountryCodes))
                    .put("phoneNumberRequired", params.isPhoneNumberRequired)

                request.put("shippingAddressParameters", shippingAddressParameters)
            }
        }

        return request

    }

    /**
     * Auth methods go out by enum name, and networks are mapped to Google Pay's names. Billing
     * details are added only when a billing address is required.
     */
    @Throws(JSONException::class)
    internal fun buildCardPaymentMethod(): JSONObject {
        val cardPaymentMethod = JSONObject()
        cardPaymentMethod.put("type", "CARD")

        val parameters = JSONObject()
        parameters.put("allowedAuthMethods", JSONArray(config.authenticationMethods.map { it.name }))
        // A network other than these five throws IllegalArgumentException, which aborts building
        // the whole request.
        parameters.put("allowedCardNetworks", JSONArray(config.supportedNetworks.map {
            when (it) {
                PaymentMethodType.VISA -> "VISA"
                PaymentMethodType.MASTER_CARD -> "MASTERCARD"
                PaymentMethodType.AMERICAN_EXPRESS -> "AMEX"
                PaymentMethodType.JCB -> "JCB"
                PaymentMethodType.DISCOVER -> "DISCOVER"
                else -> throw IllegalArgumentException("The card network '$it' is not supported by Google Pay.")
            }
        }))

        parameters.put("assuranceDetailsRequired", config.customerInfoParameters.areAssuranceDetailsRequired)
        parameters.put("allowCreditCards", config.areCreditCardsAllowed)
        parameters.put("allowPrepaidCards", config.arePrepaidCardsAllowed)
        // When billingAddressParameters is null, billingAddressParameters falls back to format
        // MIN.
        if (config.customerInfoParameters.isBillingAddressRequired) {
            parameters.put("billingAddressRequired", true)
            val billingAddressParameters = JSONObject()
            config.customerInfoParameters.billingAddressParameters?.let { params ->
                billingAddressParameters.put("format", params.format.name)
                billingAddressParameters.put("phoneNumberRequired", params.isPhoneNumberRequired)
                    ?: billingAddressParameters.put("format", BillingAddressParameters.Format.MIN)
            } ?: billingAddressParameters.put("format", BillingAddressParameters.Format.MIN)
            parameters.put("billingAddressParameters", billingAddressParameters)
        }

        cardPaymentMethod.put("parameters", parameters)

        return cardPaymentMethod
    }

    /**
     * Tokenization goes through the payment gateway "datatrans", with the given id sent as
     * gatewayMerchantId.
     */
    @Throws(JSONException::class)
    private fun buildTokenizationSpecification(gatewayId: String): JSONObject {
        return JSONObject().apply {
            put("type", "PAYMENT_GATEWAY")
            put("parameters", JSONObject().apply {
                put("gateway", "datatrans")
                put("gatewayMerchantId", gatewayId)
            })
        }
    }
}
