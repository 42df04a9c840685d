/*
 * Holds a postal address in which any field may be missing.
 */
package ch.datatrans.payment

data class Address(
    val firstName: String?,
    val lastName: String?,
    val street: String?,
    val zipCode: String?,
    val city: String?,
    val country: String?
)
