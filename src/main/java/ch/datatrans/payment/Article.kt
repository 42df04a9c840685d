/*
 * Holds one order article; every field is nullable, and the prices and quantity are whole numbers.
 */
package ch.datatrans.payment

data class Article(
    val priceGross: Int?,
    val price: Int?,
    val priceWithoutVat: Int?,
    val quantity: Int?,
    val type: String?,
    val id: String?,
    val description: String?,
    val name: String?,
    val tax: String?,
    val taxAmount: String?
)
