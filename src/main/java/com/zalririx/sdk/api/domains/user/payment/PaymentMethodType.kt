/*
 * Supported payment method kinds, serialized by kotlinx.serialization under their SerialName
 * strings rather than the constant names, so changing a SerialName changes what is written and
 * accepted, while renaming a constant alone does not.
 */
package com.zalririx.sdk.api.domains.user.payment

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Payment method to be used when paying fare
 */
@Serializable
enum class PaymentMethodType {
    @SerialName("visa")
    VISA,
    @SerialName("masterCard")
    MASTER_CARD,
    @SerialName("easyPay")
    EASY_PAY,
    @SerialName("postFinance")
    POST_FINANCE,
    @SerialName("amex")
    AMEX,
    /**
     * The wire name differs from the constant here: BANCONTACT is written and read as "bcmc".
     */
    @SerialName("bcmc")
    BANCONTACT,
    @SerialName("byjuno")
    BYJUNO,
    @SerialName("payPal")
    PAYPAL,
    @SerialName("twint")
    TWINT,
    @SerialName("reka")
    REKA,
    @SerialName("sepaLastschrift")
    SEPA_LASTSCHRIFT,
    @SerialName("klarnaPayNow")
    KLARNA_PAY_NOW,
    @SerialName("applePay")
    APPLE_PAY,
    @SerialName("googlePay")
    GOOGLE_PAY,
    @SerialName("mobilePay")
    MOBILE_PAY,
    @SerialName("dankort")
    DANKORT,
    @SerialName("chinaUnionPay")
    CHINA_UNION_PAY,
    @SerialName("jcb")
    JCB
}
