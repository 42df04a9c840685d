/*
 * Holds the Google Pay settings, of which only the card networks and the merchant name come from
 * the caller, through Builder, since the constructor is private. Every other field is a fixed
 * default: no custom label, both authentication methods, credit and prepaid cards allowed, and a
 * CustomerInfoParameters that requires nothing.
 */
package ch.datatrans.payment.paymentmethods

/**
 * Google Pay is offered only with this config set. The builder takes the card networks and the
 * merchant name that Google Pay shows.
 */
class GooglePayConfig private constructor(
    val supportedNetworks: List<PaymentMethodType>,
    val merchantName: String
) {
    val customLabel: String? = null
    val authenticationMethods: List<AuthenticationMethod> =
        listOf(AuthenticationMethod.PAN_ONLY, AuthenticationMethod.CRYPTOGRAM_3DS)
    val areCreditCardsAllowed: Boolean = true
    val arePrepaidCardsAllowed: Boolean = true
    val customerInfoParameters = CustomerInfoParameters()

    enum class AuthenticationMethod {
        PAN_ONLY,
        CRYPTOGRAM_3DS
    }

    class ShippingAddressParameters(val allowedCountryCodes: List<String>, val isPhoneNumberRequired: Boolean)

    class CustomerInfoParameters(
        val isEmailRequired: Boolean = false,
        val isShippingAddressRequired: Boolean = false,
        val shippingAddressParameters: ShippingAddressParameters? = null,
        val areAssuranceDetailsRequired: Boolean = false,
        val isBillingAddressRequired: Boolean = false,
        val billingAddressParameters: BillingAddressParameters? = null
    )

    class Builder(private val supportedNetworks: List<PaymentMethodType>, private val merchantName: String) {
        /**
         * build checks nothing, so an empty network list or a blank merchant name passes through.
         */
        fun build() = GooglePayConfig(supportedNetworks, merchantName)
    }
}
