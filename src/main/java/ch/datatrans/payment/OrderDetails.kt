package ch.datatrans.payment

data class OrderDetails(
    val articles: List<Article>,
    val shipping: Address?,
    val taxAmount: String?,
    val discountAmount: String?,
    val shippingAmount: String?
)
