package ch.datatrans.payment

data class IntrumOptions(
    val subPaymentMethod: String?,
    val customerEmailConfirmed: Boolean?,
    val customerInfo1: String?,
    val customerInfo2: String?,
    val deliveryMethod: String?,
    val deviceFingerprintId: String?,
    val paperInvoice: Boolean?,
    val repaymentType: Int?,
    val riskOwner: String?,
    val siteId: String?,
    val verifiedDocumentType: String?,
    val verifiedDocumentNumber: String?,
    val verifiedDocumentIssuer: String?,
    val customData: List<String>?,
    val firstRateAmount: Int?
)
