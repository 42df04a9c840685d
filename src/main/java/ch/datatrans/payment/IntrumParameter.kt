package ch.datatrans.payment

/**
 * The fields of the invoice options; any one of them present makes the options read.
 */
internal enum class IntrumParameter(val key: String) {
    SUB_PAYMENT_METHOD("sub_pmethod"),
    CUSTOMER_EMAIL_CONFIRMED("intrumCustomerEmailConfirmed"),
    CUSTOMER_INFO_1("intrumCustomerInfo1"),
    CUSTOMER_INFO_2("intrumCustomerInfo2"),
    DELIVERY_METHOD("intrumDeliveryMethod"),
    DEVICE_FINGERPRINT_ID("intrumDeviceFingerprintId"),
    PAPER_INVOICE("intrumPaperInvoice"),
    REPAYMENT_TYPE("intrumRepaymentType"),
    RISK_OWNER("intrumRiskOwner"),
    SITE_ID("intrumSiteID"),
    VERIFIED_DOCUMENT_TYPE("intrumVerifiedDocument1Type"),
    VERIFIED_DOCUMENT_NUMBER("intrumVerifiedDocument1Number"),
    VERIFIED_DOCUMENT_ISSUER("intrumVerifiedDocument1Issuer"),
    FIRST_RATE_AMOUNT("intrumFirstRateAmount")
}
