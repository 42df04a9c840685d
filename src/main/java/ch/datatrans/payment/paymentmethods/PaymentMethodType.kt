/*
 * Each constant pairs a server identifier, which here always equals its own name, with a display
 * title and two flags. isCreditCard is true only for VISA, MASTER_CARD, AMERICAN_EXPRESS, JCB and
 * DISCOVER. SavedPaymentMethod.create looks a constant up by identifier, so changing an identifier
 * makes stored JSON under the old one read back as null.
 */
package ch.datatrans.payment.paymentmethods

import ch.datatrans.payment.MessageText

/**
 * The payment methods a transaction may offer. identifier is the code sent to the servers.
 */
enum class PaymentMethodType(
    val identifier: String,
    val title: MessageText,
    private val creditCard: Boolean,
    private val aliasSupport: Boolean
) {
    VISA("VISA", MessageText { "Visa" }, true, true),
    MASTER_CARD("MASTER_CARD", MessageText { "Mastercard" }, true, true),
    AMERICAN_EXPRESS("AMERICAN_EXPRESS", MessageText { "American Express" }, true, true),
    JCB("JCB", MessageText { "JCB" }, true, true),
    DISCOVER("DISCOVER", MessageText { "Discover" }, true, true),
    POST_FINANCE_CARD("POST_FINANCE_CARD", MessageText { "PostFinance Card" }, false, true),
    TWINT("TWINT", MessageText { "TWINT" }, false, true),
    REKA("REKA", MessageText { "Reka" }, false, true),
    BONCARD("BONCARD", MessageText { "Boncard" }, false, true),
    GOOGLE_PAY("GOOGLE_PAY", MessageText { "Google Pay" }, false, true),
    SAMSUNG_PAY("SAMSUNG_PAY", MessageText { "Samsung Pay" }, false, true),
    CEMBRA_PAY("CEMBRA_PAY", MessageText { "Invoice" }, false, true),
    HALF_FARE_PLUS("HALF_FARE_PLUS", MessageText { "Half Fare Plus" }, false, true),
    HTA_PLUS("HTA_PLUS", MessageText { "Half Fare Plus contract" }, false, true),
    /**
     * MOBILE_PAY is the only method without alias support.
     */
    MOBILE_PAY("MOBILE_PAY", MessageText { "MobilePay" }, false, false),
    PAY_PAL("PAY_PAL", MessageText { "PayPal" }, false, true);

    fun isCreditCard(): Boolean = creditCard

    fun hasAliasSupport(): Boolean = aliasSupport
}
